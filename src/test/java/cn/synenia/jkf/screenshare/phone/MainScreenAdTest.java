package cn.synenia.jkf.screenshare.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.core.net.socket.SocketClient;
import app.screen.Placeholder.module.settings.SettingsManager;
import cn.synenia.jkf.tvscreen.FakeTv;
import screen.share.app.features.ad.sdk.AdSdkInitializer;

/**
 * From the home screen to the main screen's ads, with a TV stand-in of version 30 ("advertisement" on):
 * the ad-SDK stand-in's express ad shows in expressContainer and its close control removes it;
 * the full-screen ad shows once cached.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenAdTest {
    static Process tv;
    static int port;
    static final List<String> tvLog = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startTv() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        tv = new ProcessBuilder("java", "stubs/tv-receiver/TvReceiver.java", "--host", "127.0.0.1", "--port", "" + port,
                "--udp-host", "127.0.0.1", "--udp-port", "" + port, "--rsa-bits", "1024", "--tv-version", "30")
                .redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(tv.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) tvLog.add(line);
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        long end = System.currentTimeMillis() + 30000;
        while (tvLog.stream().noneMatch(l -> l.contains("UDP discovery")) && System.currentTimeMillis() < end) Thread.sleep(50);
    }

    @AfterClass
    public static void stopTv() {
        tv.destroy();
    }

    @Before
    public void fresh() throws Exception {
        FakeTv.enableClicks();
        SettingsManager.instance = null;
        SocketClient.instance = null;
        AdSdkInitializer.initialized = false;
        AdSdkInitializer.started = false;
        Context context = RuntimeEnvironment.getApplication();
        SettingsManager settings = SettingsManager.getInstance(context);
        settings.putString("discovery_address", "127.0.0.1");
        settings.putString("discovery_port", "" + port);
        ShadowSettings.setCanDrawOverlays(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("TestNet");
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @After
    public void disconnect() {
        SocketClient client = SocketClient.instance;
        if (client != null) {
            client.module.setMessageProcessor(null);
            client.module.destroy();
        }
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what + "; TV log: " + tvLog, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Intent mainScreen;

    static boolean mainScreenOpened() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith(".MainActivity")) {
                mainScreen = i;
                return true;
            }
        }
        return false;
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
