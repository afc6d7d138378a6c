/*
 * Robolectric tests of MobileScreenActivity against a FakeTv. One drives the start request, the
 * size frame, the SPS and one ADTS audio frame, and checks the audio decoder's channel count and
 * sample rate. It then checks that the close button and teardown stop the stream and release the
 * decoder core. The other checks that a cancelled two-finger touch sends one release message per
 * pointer.
 */
package cn.synenia.jkf.tvscreen;

import static cn.synenia.jkf.tvscreen.FakeTv.be;
import static cn.synenia.jkf.tvscreen.FakeTv.ints;
import static cn.synenia.jkf.tvscreen.TvScreenActivityTest.SPS;
import static cn.synenia.jkf.tvscreen.TvScreenActivityTest.holder;
import static cn.synenia.jkf.tvscreen.TvScreenActivityTest.intent;
import static cn.synenia.jkf.tvscreen.TvScreenActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.synenia.jkf.R;
import mirror.screen.cast.receiver.DecoderCore;

@RunWith(RobolectricTestRunner.class)
public class MobileScreenActivityTest {
    /** One AAC-LC frame of silence (mono, 44.1 kHz) behind its ADTS header, as the stand-in sends. */
    static final byte[] ADTS = {(byte) 0xFF, (byte) 0xF1, 0x50, 0x40, 0x01, (byte) 0xBF, (byte) 0xFC,
            0x21, 0x10, 0x04, 0x60, (byte) 0x8c, 0x1c};

    FakeTv tv;

    @Before
    public void connect() throws Exception {
        tv = new FakeTv();
        FakeTv.enableClicks();
        // DecoderCore is a process-wide singleton; releasing it here keeps an earlier test's audio
        // pipeline out of this test's assertions on its fields.
        DecoderCore.getInstance().release();
    }

    @After
    public void close() throws Exception {
        tv.close();
    }

    @Test
    public void showsTheDevicesVideoAndPlaysItsAudio() throws Exception {
        ActivityController<MobileScreenActivity> controller =
                Robolectric.buildActivity(MobileScreenActivity.class, intent(MobileScreenActivity.class)).setup();
        MobileScreenActivity activity = controller.get();
        // Robolectric creates no surface, so the test hands the activity one through holder.
        activity.surfaceCreated(holder());

        assertNotNull("the screen asks the device to start", tv.await(8, 3000));
        tv.send(8193, be(320, 192));
        waitFor(() -> activity.videoDecoder != null && activity.videoDecoder.codec != null);
        // The SPS is sent only after waitFor has seen a codec, so it reaches a configured video
        // decoder.
        tv.send(8194, SPS);
        waitFor(() -> activity.spsReceived);

        tv.send(8195, ADTS);
        DecoderCore core = DecoderCore.getInstance();
        // The AAC decoder and the AudioTrack sink exist once the first ADTS frame is in.
        waitFor(() -> core.config != null && core.codec != null && core.audioSink != null && core.audioSink.track != null);
        assertEquals(1, core.config.channelCount);
        assertEquals(44100, core.config.sampleRate);

        activity.findViewById(R.id.btn_close).performClick();
        assertNotNull("closing stops the stream", tv.await(8201, 3000));
        // Destroying the activity is what the following assertions expect to clear the decoder
        // core's codec and config.
        controller.pause().stop().destroy();
        assertNull("release stops the audio pipeline", core.codec);
        assertNull(core.config);
    }

    @Test
    public void cancelledTwoFingerTouchReleasesEachPointerUnderItsOwnIndex() throws Exception {
        MobileScreenActivity activity = Robolectric.buildActivity(MobileScreenActivity.class,
                intent(MobileScreenActivity.class)).setup().get();
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        fingers[0].id = 0;
        fingers[1].id = 1;
        at[0].x = 10; at[0].y = 20; at[1].x = 30; at[1].y = 40;
        // Pointer count 2 with ids 0 and 1 at (10, 20) and (30, 40).
        activity.tvScreenSurface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 2, fingers, at,
                0, 0, 1f, 1f, 0, 0, 0, 0));
        int[] a = ints(tv.take(16394)), b = ints(tv.take(16394));
        // The fourth int is the pointer index; sorting by it puts index 0 in a, so a must be {0,
        // 0, 0, 0} and b {0, 0, 1, 1}.
        if (a[3] > b[3]) { int[] t = a; a = b; b = t; } // sent from a pool, in either order
        assertArrayEquals(new int[]{0, 0, 0, 0}, a);
        assertArrayEquals(new int[]{0, 0, 1, 1}, b);
    }
}
