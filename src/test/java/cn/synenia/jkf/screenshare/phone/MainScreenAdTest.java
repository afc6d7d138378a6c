package cn.synenia.jkf.screenshare.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import cn.synenia.jkf.tvscreen.FakeTv;
import screen.share.app.features.ad.sdk.AdSdkInitializer;

/**
 * From the home screen to the main screen's ads, with a TV stand-in of version 30 ("advertisement" on):
 * the ad-SDK stand-in's express ad shows in expressContainer and its close control removes it;
 * the full-screen ad shows once cached.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenAdTest {
    static TvStandIn tv;
    static int port;
    static List<String> tvLog;

    @BeforeClass
    public static void startTv() throws Exception {
        tv = new TvStandIn("--tv-version", "30");
        port = tv.port;
        tvLog = tv.log;
    }

    @AfterClass
    public static void stopTv() {
        tv.process.destroy();
    }

    @Before
    public void fresh() throws Exception {
        FakeTv.enableClicks();
        AdSdkInitializer.initialized = false;
        AdSdkInitializer.started = false;
        tv.preparePhone();
    }

    @After
    public void disconnect() {
        TvStandIn.disconnectPhone();
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        tv.waitFor(what, condition);
    }

    static Intent mainScreen;

    static boolean mainScreenOpened() {
        mainScreen = TvStandIn.mainScreenStarted();
        return mainScreen != null;
    }

    static Dialog fullScreenAd() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View content = d.findViewById(android.R.id.content);
            if (content != null && text((ViewGroup) content).startsWith("Ad ")) return d;
        }
        return null;
    }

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
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        home.findViewById(R.id.face_to_face_choose_connect_way).performClick();
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT,
                "http://127.0.0.1:" + port + "/?type=0&devicename=TV%20stand-in&iplist=127.0.0.1&port=" + port + "&ssid=TestNet"));
        waitFor("the main screen", MainScreenAdTest::mainScreenOpened);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainScreen).setup().get();
        waitFor("the express ad", () -> main.expressContainer.getChildCount() == 1);
        ViewGroup ad = (ViewGroup) main.expressContainer.getChildAt(0);
        assertEquals("Ad " + AdSdkInitializer.EXPRESS_CODE_ID, text(ad));
        Dialog fullScreen = fullScreenAd();
        assertTrue(fullScreen.isShowing());

        ad.getChildAt(1).performClick(); // the ad's close (dislike) control
        assertEquals(0, main.expressContainer.getChildCount());
    }
}
