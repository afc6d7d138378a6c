/*
 * Robolectric tests of TvScreenActivity talking to a FakeTv, plus helpers that
 * MobileScreenActivityTest reuses. holder supplies the surface Robolectric never creates, intent
 * builds the launch intent with both extras on, and waitFor pumps the main looper until a
 * condition holds. The first test covers the start exchange, then touch, key and annotation
 * messages, then the stop on leaving. The others cover finishing when the TV stops mirroring after
 * a screenshot round trip, dropping video before an SPS with a throttled resend request, and
 * sizing the view to the stream's aspect.
 */
package cn.synenia.jkf.tvscreen;

import static cn.synenia.jkf.tvscreen.FakeTv.be;
import static cn.synenia.jkf.tvscreen.FakeTv.ints;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.ByteBuffer;

import cn.synenia.jkf.R;

@RunWith(RobolectricTestRunner.class)
public class TvScreenActivityTest {
    /**
     * The tests treat SPS as the packet that starts the stream and SLICE as one that does not.
     */
    static final byte[] SPS = {0, 0, 0, 1, 0x67, 0x42, 0, 0x1e, 1, 2};
    static final byte[] SLICE = {0, 0, 0, 1, 0x65, (byte) 0x88, 1, 2, 3, 4};

    FakeTv tv;

    @Before
    public void connect() throws Exception {
        tv = new FakeTv();
        FakeTv.enableClicks();
    }

    @After
    public void close() throws Exception {
        tv.close();
    }

    /** The surface Robolectric does not create: a holder with a real (shadowed) Surface. */
    static SurfaceHolder holder() {
        Surface surface = new Surface(new SurfaceTexture(0));
        return new SurfaceHolder() {
            public void addCallback(Callback callback) { }
            public void removeCallback(Callback callback) { }
            public boolean isCreating() { return false; }
            public void setType(int type) { }
            public void setFixedSize(int width, int height) { }
            public void setSizeFromLayout() { }
            public void setFormat(int format) { }
            public void setKeepScreenOn(boolean screenOn) { }
            public Canvas lockCanvas() { return null; }
            public Canvas lockCanvas(Rect dirty) { return null; }
            public void unlockCanvasAndPost(Canvas canvas) { }
            public Rect getSurfaceFrame() { return new Rect(); }
            public Surface getSurface() { return surface; }
        };
    }

    static Intent intent(Class<?> c) {
        return new Intent().setClassName("cn.synenia.jkf.screenshare.phone", c.getName())
                .putExtra("intent_uinput", true).putExtra("intent_speaker", true);
    }

    static void waitFor(java.util.function.BooleanSupplier condition) {
        // Five-second deadline; each round runs pending main-looper work before sleeping 20 ms,
        // and the final assert fails the test on timeout.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void viewsTheTvScreenAndSendsTouchKeysAndStop() throws Exception {
        ActivityController<TvScreenActivity> controller =
                Robolectric.buildActivity(TvScreenActivity.class, intent(TvScreenActivity.class)).setup();
        TvScreenActivity activity = controller.get();
        activity.surfaceCreated(holder());

        // Type 8 is the frame the assertion message calls the start request; the width check below
        // shows 8193 carries the stream size, here 320 by 192.
        assertNotNull("the screen asks the TV to start", tv.await(8, 3000));
        tv.send(8193, be(320, 192));
        waitFor(() -> activity.decoder != null && activity.decoder.codec != null);
        assertEquals(320, activity.decoder.width);
        tv.send(8194, SPS);
        waitFor(() -> activity.streamStarted);

        // ACTION_DOWN at (10, 20) is expected as type 16392 with payload {10, 20, 0, 0}.
        activity.tvScreenSurface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        assertArrayEquals(new int[]{10, 20, 0, 0}, ints(tv.await(16392, 3000)));
        activity.findViewById(R.id.btn_next).performClick();
        // The next button yields one big-endian int under type 16385.
        assertArrayEquals(new int[]{63236}, ints(tv.await(16385, 3000)));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce re-enables clicks on the next frame
        activity.findViewById(R.id.btn_annotation).performClick();
        assertArrayEquals(new int[]{1}, ints(tv.await(28672, 3000)));

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_back).performClick();
        // Pausing and stopping must send type 9 and drop the decoder.
        controller.pause().stop();
        assertNotNull("leaving stops the stream", tv.await(9, 3000));
        assertNull(activity.decoder);
    }

    @Test
    public void afterAScreenshotTheScreenStillClosesWhenTheTvStopsMirroring() throws Exception {
        ActivityController<TvScreenActivity> controller =
                Robolectric.buildActivity(TvScreenActivity.class, intent(TvScreenActivity.class)).setup();
        TvScreenActivity activity = controller.get();
        activity.findViewById(R.id.btn_screenshot).performClick();
        // A full stop-restart cycle models leaving for the screenshot page and coming back; the
        // stream-stop handling must survive it.
        controller.pause().stop().restart().start().resume(); // back from the screenshot page
        // 8199 with an empty payload; waitFor pumps the main looper so the activity's reaction can
        // run.
        tv.send(8199, new byte[0]); // the TV stops mirroring
        waitFor(activity::isFinishing);
    }

    @Test
    public void dropsPacketsBeforeSpsAndAsksForResendAtMostEveryFiveSeconds() throws Exception {
        TvScreenActivity activity = Robolectric.buildActivity(TvScreenActivity.class, intent(TvScreenActivity.class)).setup().get();
        // Calling the callback directly keeps everything on the test thread.
        TvScreenActivity.StreamListener listener = activity.mProcessorCallback;
        activity.surfaceCreated(holder());
        // Run here rather than on the socket thread, so an error in starting the stream (it tells
        // the transport the player is ready) fails the test.
        listener.onEvent(0, 320, 192);
        assertNotNull(activity.decoder.codec);

        // Two slices before any SPS: the first triggers one type-18 request, the second falls
        // inside the five-second window and sends nothing.
        listener.onVideo(0, ByteBuffer.wrap(SLICE), SLICE.length);
        listener.onVideo(0, ByteBuffer.wrap(SLICE), SLICE.length);
        assertNotNull(tv.await(18, 3000));
        assertNull("a second bad packet within 5 s asks nothing", tv.await(18, 300));
        assertFalse(activity.streamStarted);

        // Moving the last request time back 5000 ms puts the next bad packet outside the window,
        // so it asks again.
        activity.lastResendTime -= 5000;
        listener.onVideo(0, ByteBuffer.wrap(SLICE), SLICE.length);
        assertNotNull(tv.await(18, 3000));

        // An SPS starts the stream at once, which is why streamStarted is checked with no wait.
        listener.onVideo(0, ByteBuffer.wrap(SPS), SPS.length);
        assertTrue(activity.streamStarted);
        listener.onVideo(0, ByteBuffer.wrap(SLICE), SLICE.length);
        assertNull("once started, packets are not checked", tv.await(18, 300));
    }

    @Test
    public void viewKeepsTheStreamsAspectAndTellsTheTvItsSize() throws Exception {
        TvScreenActivity activity = Robolectric.buildActivity(TvScreenActivity.class, intent(TvScreenActivity.class)).setup().get();
        int screenW = activity.getResources().getDisplayMetrics().widthPixels;
        // Setting the stream size directly skips the decoder; updateViewSize fits it to the screen
        // width.
        activity.streamWidth = 1280;
        activity.streamHeight = 720;
        activity.updateViewSize();
        assertEquals(screenW, activity.viewWidth);
        // Width fills the screen and height follows the 16:9 ratio, truncated by the int cast:
        // with screenW 1080, 1080 / 1.7778 = 607.5, so 607.
        assertEquals((int) (screenW / (1280f / 720f)), activity.viewHeight);
        // The view size then goes to the TV as type 16391 with {viewWidth, viewHeight}.
        assertArrayEquals(new int[]{activity.viewWidth, activity.viewHeight}, ints(tv.await(16391, 3000)));
    }
}
