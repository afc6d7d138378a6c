package cn.synenia.jkf.screenshare.phone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.google.zxing.client.android.Intents;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

/**
 * The TV stand-in (stubs/tv-receiver) as a process on 127.0.0.1 with its log, and the phone set up
 * to find it there.
 */
final class TvStandIn {
    final Process process;
    final int port;
    final List<String> log = new CopyOnWriteArrayList<>();

    TvStandIn(String... options) throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        List<String> command = new java.util.ArrayList<>(List.of("java", "stubs/tv-receiver/TvReceiver.java",
                "--host", "127.0.0.1", "--port", "" + port, "--udp-host", "127.0.0.1", "--udp-port", "" + port,
                "--rsa-bits", "1024"));
        command.addAll(List.of(options));
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) log.add(line);
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        long end = System.currentTimeMillis() + 30000;
        while (log.stream().noneMatch(l -> l.contains("UDP discovery")) && System.currentTimeMillis() < end) Thread.sleep(50);
    }

    /** A fresh phone on Wi-Fi "TestNet" at 127.0.0.1 that probes this stand-in, with overlay permission. */
    void preparePhone() throws Exception {
        SettingsManager.instance = null;
        SocketClient.instance = null;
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

    /**
     * Drops the phone's connection without a callback reaching the next test; a cleared handle ends
     * the screen viewers' stream threads, whose SystemClock sleeps would move later tests' clocks.
     */
    static void disconnectPhone() {
        SocketClient client = SocketClient.instance;
        if (client != null) {
            client.module.setMessageProcessor(null);
            client.module.destroy();
            client.handle = 0;
        }
    }

    void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what + "; TV log: " + log, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** From the home screen (started by this intent, or as the launcher does), connects by this stand-in's QR text. */
    ActivityController<MainActivity> connectToMainScreen(Intent start) throws InterruptedException {
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class, start).setup().get();
        home.findViewById(R.id.face_to_face_choose_connect_way).performClick();
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, qrText()));
        Intent[] main = new Intent[1];
        waitFor("the main screen", () -> (main[0] = mainScreenStarted()) != null);
        return Robolectric.buildActivity(MainActivity.class, main[0]).setup();
    }

    /** The connect text this stand-in's QR code carries, for the phone on Wi-Fi "TestNet". */
    String qrText() {
        return "http://127.0.0.1:" + port + "/?type=0&devicename=TV%20stand-in&iplist=127.0.0.1&port=" + port + "&ssid=TestNet";
    }

    boolean logged(String text) {
        return log.stream().anyMatch(l -> l.contains(text));
    }

    /** The intent that started the main screen, or null while none has. */
    static Intent mainScreenStarted() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith(".MainActivity")) {
                return i;
            }
        }
        return null;
    }
}
