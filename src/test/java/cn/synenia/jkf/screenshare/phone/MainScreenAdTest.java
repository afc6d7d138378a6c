/*
 * Runs the main screen against a TV process shared by the whole class and checks three ads: the
 * express ad placed in expressContainer, the full-screen ad dialog, and the express ad's close
 * control. Before each test clicks are enabled, the ad SDK's static initialized and started flags
 * are cleared so its setup runs again, and the phone is prepared for the TV. After each test the
 * phone is disconnected. The two static helpers find ads by the text they show.
 */
package cn.synenia.jkf.screenshare.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.synenia.jkf.tvscreen.FakeTv;
import screen.share.app.features.ad.sdk.AdSdkInitializer;

/**
 * From the home screen to the main screen's ads, with a TV stand-in of version 30 ("advertisement" on):
 * the ad-SDK stand-in's express ad shows in expressContainer and its close control removes it;
 * the full-screen ad shows once cached.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenAdTest {
    /**
     * Started once in startTv for all tests; its process is destroyed after the last one.
     */
    static TvStandIn tv;

    @BeforeClass
    public static void startTv() throws Exception {
        tv = new TvStandIn("--tv-version", "30");
    }

    @AfterClass
    public static void stopTv() {
        tv.process.destroy();
    }

    @Before
    public void fresh() throws Exception {
        FakeTv.enableClicks();
        // These flags are static and would otherwise stay set from an earlier test, skipping the
        // SDK's setup.
        AdSdkInitializer.initialized = false;
        AdSdkInitializer.started = false;
        tv.preparePhone();
    }

    @After
    public void disconnect() {
        TvStandIn.disconnectPhone();
    }

    /**
     * Returns the first shown dialog whose content view's text begins with "Ad ", or null when
     * none does.
     */
    static Dialog fullScreenAd() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View content = d.findViewById(android.R.id.content);
            if (content != null && text((ViewGroup) content).startsWith("Ad ")) return d;
        }
        return null;
    }

    /**
     * Joins text depth-first over the view tree and skips Buttons, which are TextViews too, so
     * control labels stay out of the result; a group holding a TextView "Ad X" and a Button
     * "Close" yields "Ad X".
     */
    static String text(ViewGroup group) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && !(v instanceof android.widget.Button)) all.append(((TextView) v).getText());
            if (v instanceof ViewGroup) all.append(text((ViewGroup) v));
        }
        return all.toString();
    }

    @Test
    public void mainScreenShowsTheStandInsAdsAndTheExpressAdCloses() throws Exception {
        MainActivity main = tv.connectToMainScreen(null).get();
        // Polls until exactly one ad view sits in the container, naming what it waited for if it
        // gives up.
        tv.waitFor("the express ad", () -> main.expressContainer.getChildCount() == 1);
        ViewGroup ad = (ViewGroup) main.expressContainer.getChildAt(0);
        // The express ad reads "Ad " plus the express code id; its close control adds nothing,
        // since text() skips Buttons.
        assertEquals("Ad " + AdSdkInitializer.EXPRESS_CODE_ID, text(ad));
        Dialog fullScreen = fullScreenAd();
        assertTrue(fullScreen.isShowing());

        // Tapping child 1 must empty the container at once, with no looper run in between.
        ad.getChildAt(1).performClick(); // the ad's close (dislike) control
        assertEquals(0, main.expressContainer.getChildCount());
    }
}
