package cn.synenia.jkf.screenshare.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.synenia.jkf.screenshare.phone.dialog.TipDialog;
import cn.synenia.jkf.tvscreen.FakeTv;
import cn.synenia.jkf.tvscreen.MobileScreenActivity;
import cn.synenia.jkf.tvscreen.TvScreenActivity;

/**
 * The TV's screen from the main screen, with the TV stand-in granting input (6) and the speaker
 * role (4101) in its handshake: the tile's tools and control, a screen the TV pushes, a refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class TvScreenFromMainTest {
    TvStandIn tv;

    @Before
    public void fresh() throws Exception {
        FakeTv.enableClicks();
    }

    @After
    public void disconnect() {
        TvStandIn.disconnectPhone();
        tv.process.destroy();
    }

    MainActivity mainScreen(String... options) throws Exception {
        tv = new TvStandIn(options);
        tv.preparePhone();
        return tv.connectToMainScreen(null).get();
    }

    /**
     * Under Robolectric the click only records an intent; building TvScreenActivity from that
     * intent starts the screen itself.
     */
    TvScreenActivity tvScreenTile(MainActivity main) {
        main.findViewById(R.id.Home_tv_screen).performClick();
        return Robolectric.buildActivity(TvScreenActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tvScreenTileShowsTheToolsAndControlsTheTv() throws Exception {
        TvScreenActivity screen = tvScreenTile(mainScreen());
        assertEquals(View.VISIBLE, screen.groupTools.getVisibility());
        screen.tvScreenSurface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        tv.waitFor("the touch", () -> tv.logged("touch down x=10 y=20"));
        screen.findViewById(R.id.btn_next).performClick();
        tv.waitFor("the key", () -> tv.logged("key 63236"));
        // Runs pending main-thread work between the two button clicks so the screenshot click is
        // handled.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_screenshot).performClick();
        assertEquals(ScreenshotActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScreenTheTvPushesOpensThePhoneDisplayAtItsSize() throws Exception {
        MainActivity main = mainScreen("--push-screen-after-seconds", "2");
        // A one-element array lets the lambda store the intent it finds, since a lambda can
        // capture only effectively final locals.
        Intent[] display = new Intent[1];
        tv.waitFor("the phone display", () -> (display[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(MobileScreenActivity.class.getName(), display[0].getComponent().getClassName());
        // The 320 by 192 size must arrive as the width and height extras of the display intent.
        assertEquals(320, display[0].getIntExtra("width", 0));
        assertEquals(192, display[0].getIntExtra("height", 0));
        assertTrue(display[0].getBooleanExtra("intent_speaker", false));
        Robolectric.buildActivity(MobileScreenActivity.class, display[0]).setup();
        tv.waitFor("the display's start", () -> tv.logged("phone asks to start the stream"));
    }

    @Test
    public void aTvScreenTheTvRefusesShowsItsTip() throws Exception {
        TvScreenActivity screen = tvScreenTile(mainScreen("--screen-fail", "1"));
        tv.waitFor("the tip", () -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        assertEquals(screen.getString(R.string.str_tv_screen_fail_occupy),
                ((TipDialog) ShadowDialog.getLatestDialog()).textTip.getText().toString());
    }
}
