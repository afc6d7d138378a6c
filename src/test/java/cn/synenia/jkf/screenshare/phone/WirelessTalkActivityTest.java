/*
 * Exercises the push-to-talk screen against a FakeTv. Pressing talk must open a turn and stream
 * microphone audio, and a release must end the turn only after 700 ms unless a new press comes
 * first. Orientation is sent only in camera mode and only on a real change, and a TV reply without
 * talk support shows a tip. Each test stores its activity in the field, which tearDown needs in
 * order to stop capture before closing the fake TV.
 */
package cn.synenia.jkf.screenshare.phone;

import static cn.synenia.jkf.tvscreen.FakeTv.ints;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.screen.Placeholder.module.settings.SettingsManager;
import cn.synenia.jkf.tvscreen.FakeTv;

@RunWith(RobolectricTestRunner.class)
public class WirelessTalkActivityTest {
    FakeTv tv;
    WirelessTalkActivity activity;

    @Before
    public void setUp() throws Exception {
        SettingsManager.instance = null;
        // RECORD_AUDIO is granted up front so the activity can capture without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tv = new FakeTv();
    }

    @After
    public void tearDown() throws Exception {
        // Ends the capture thread: under Robolectric its idle SystemClock.sleep moves the looper
        // clock of later tests on.
        activity.recording = false;
        tv.close();
    }

    /**
     * Sends one event at (1, 1) with only the given action, so each call is a single down or a
     * single up.
     */
    static void press(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    @Test
    public void holdingTalkStreamsTheMicrophoneAndReleaseEndsTheTurnAfter700ms() throws Exception {
        activity = Robolectric.buildActivity(WirelessTalkActivity.class).setup().get();
        press(activity.btnTalk, MotionEvent.ACTION_DOWN);
        // Runs the work the press posted before waiting on the fake TV.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("press starts a turn", tv.await(24576, 3000));
        // Any non-empty payload passes; the recorded audio content is not checked.
        byte[] audio = tv.await(8195, 3000);
        assertNotNull("microphone audio follows", audio);
        assertTrue(audio.length > 0);

        activity.recording = false; // see tearDown
        press(activity.btnTalk, MotionEvent.ACTION_UP);
        // Worked timing: 699 ms after release no end may have been sent; one more ms reaches 700
        // and the delayed end runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(699));
        assertNull(tv.await(24577, 300));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the turn ends 700 ms after release", tv.await(24577, 3000));
        // The capturing flag must be cleared once the turn has ended.
        assertEquals(false, activity.capturing);
    }

    @Test
    public void aPressWithin700msKeepsTheTurnOpen() throws Exception {
        activity = Robolectric.buildActivity(WirelessTalkActivity.class).setup().get();
        activity.recording = false; // see tearDown
        Thread.sleep(200);
        // A release followed 500 ms later by a press, inside the 700 ms window.
        press(activity.btnTalk, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        press(activity.btnTalk, MotionEvent.ACTION_DOWN);
        // Another 1000 ms passes the first release's 700 ms deadline; no end message and capture
        // still on show the press cancelled it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(tv.await(24577, 300));
        assertTrue(activity.capturing);
    }

    @Test
    public void orientationIsSentOnlyWhenItChangesInCameraMode() throws Exception {
        activity = Robolectric.buildActivity(WirelessTalkActivity.class).setup().get();
        // An angle of 90 sets captureOrientation to 180, but with the camera button visible
        // nothing goes to the TV.
        activity.orientationListener.onOrientationChanged(90);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(180, activity.captureOrientation);
        assertNull("the camera is off: nothing is sent", tv.await(8202, 300));

        // Hiding btnCamera is how this test puts the screen into camera mode.
        activity.btnCamera.setVisibility(View.GONE);
        // 270 and 275 differ only by jitter and 45 lies between the set angles; these three must
        // yield exactly one message, carrying 0.
        activity.orientationListener.onOrientationChanged(270);
        activity.orientationListener.onOrientationChanged(275);
        activity.orientationListener.onOrientationChanged(45);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[]{0}, ints(tv.await(8202, 3000)));
        assertNull("jitter and in-between angles send nothing", tv.await(8202, 300));
    }

    @Test
    public void tvWithoutTalkShowsTheTip() throws Exception {
        activity = Robolectric.buildActivity(WirelessTalkActivity.class).setup().get();
        // The fake TV's reply of this type has an empty body.
        tv.send(24579, new byte[0]);
        long end = System.currentTimeMillis() + 3000;
        // Polls for up to 3 s, draining the looper each round, until the activity has created its
        // tip dialog.
        while (activity.tipDialog == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.str_wireless_talk_not_support), activity.tipDialog.textTip.getText().toString());
    }
}
