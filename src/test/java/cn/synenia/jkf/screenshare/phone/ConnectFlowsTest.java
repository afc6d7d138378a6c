package cn.synenia.jkf.screenshare.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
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
import lib.core.common.device.list.adapter.DeviceInfo;
import screen.common.common.util.NetworkUtils;

/**
 * Connecting from the home screen to the TV stand-in (stubs/tv-receiver, run as a process on
 * 127.0.0.1) over the native transport stand-in: by the list, by screen code, by QR text and by
 * NFC text, each through the handshake to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectFlowsTest {
    static Process tv;
    static int port;
    static final List<String> tvLog = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startTv() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        tv = new ProcessBuilder("java", "stubs/tv-receiver/TvReceiver.java", "--host", "127.0.0.1", "--port", "" + port,
                "--udp-host", "127.0.0.1", "--udp-port", "" + port, "--screen-code", "auto", "--rsa-bits", "1024")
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
        tvLog.clear();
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

    static Intent started;

    static boolean mainScreenOpened() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith(".MainActivity")) {
                started = i;
                return true;
            }
        }
        return false;
    }

    void assertHandshakeDone() throws InterruptedException {
        waitFor("the main screen", ConnectFlowsTest::mainScreenOpened);
        waitFor("the TV's handshake log", () -> tvLog.stream().anyMatch(l -> l.contains("handshake done")));
        assertTrue(tvLog.stream().anyMatch(l -> l.contains("phone app version 102")));
        DeviceInfo.ClientConfig config = SocketClient.getInstance().config;
        assertEquals("127.0.0.1", config.ip);
        assertEquals(port, config.port);
    }

    FirstActivity homeWithTvListed() throws InterruptedException {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor("the TV in the list", () -> activity.deviceFragment.adapter != null && !activity.deviceFragment.adapter.devices.isEmpty());
        return activity;
    }

    @Test
    public void listShowsTheTvAndARowClickConnects() throws Exception {
        FirstActivity activity = homeWithTvListed();
        DeviceInfo.ClientConfig tvRow = activity.deviceFragment.adapter.devices.get(0);
        assertEquals("TV stand-in", tvRow.name);
        assertEquals("000001", tvRow.code);
        waitFor("the row view", () -> activity.deviceFragment.rvDeviceList.getChildCount() > 0);
        activity.deviceFragment.rvDeviceList.getChildAt(0).findViewById(R.id.item_layout).performClick();
        assertHandshakeDone();
        assertEquals("TV stand-in", SocketClient.getInstance().config.name);
    }

    @Test
    public void screenCodeConnects() throws Exception {
        FirstActivity activity = homeWithTvListed();
        activity.editText.setText("000001");
        activity.findViewById(R.id.face_to_face_confirm).performClick();
        assertHandshakeDone();
        assertEquals("000001", SocketClient.getInstance().config.code);
    }

    @Test
    public void screenCodeNamesTheLastThreeOctets() {
        assertEquals("192.168.1", NetworkUtils.base36ToIpAddress("0O2K01"));
        assertEquals("0.0.1", NetworkUtils.base36ToIpAddress("000001"));
    }

    void scan(FirstActivity activity, String text) {
        activity.findViewById(R.id.face_to_face_choose_connect_way).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, text));
    }

    @Test
    public void qrTextConnects() throws Exception {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        scan(activity, "http://127.0.0.1:" + port + "/?type=0&devicename=TV%20stand-in&iplist=127.0.0.1&port=" + port + "&ssid=TestNet");
        assertHandshakeDone();
        assertEquals("TV stand-in", SocketClient.getInstance().config.name);
    }

    @Test
    public void aQrTextThatIsNoReceiversIsRefused() throws Exception {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        scan(activity, "https://example.com/?devicename=x");
        waitFor("the refusal", () -> activity.getString(R.string.str_toast_scan_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SocketClient.getInstance().config);
    }

    @Test
    public void nfcTextConnectsToTheListedAddress() throws Exception {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity activity = controller.get();
        waitFor("the TV in the list", () -> !activity.listeners.isEmpty());
        Intent nfc = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("en", "TestNet\nsecret\n127.0.0.1"))});
        controller.newIntent(nfc);
        assertEquals("TestNet\nsecret\n127.0.0.1", activity.receivedText);
        assertHandshakeDone();
    }

    @Test
    public void aWrongPinDoesNotConnect() throws Exception {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        DeviceInfo.ClientConfig locked = new DeviceInfo.ClientConfig("Locked TV", "127.0.0.1", port);
        locked.pin = "AB12";
        List<DeviceInfo.ClientConfig> list = new CopyOnWriteArrayList<>();
        list.add(locked);
        activity.stopSearch();
        activity.deviceFragment.updateDevices(list);
        waitFor("the row view", () -> activity.deviceFragment.rvDeviceList.getChildCount() > 0);
        activity.deviceFragment.rvDeviceList.getChildAt(0).findViewById(R.id.item_layout).performClick();
        android.app.Dialog pin = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) pin.findViewById(R.id.edit_text)).setText("zz99");
        pin.findViewById(R.id.btnOk).performClick();
        assertEquals(activity.getString(R.string.mirror_device_pin_error), ShadowToast.getTextOfLatestToast());
        assertTrue(!locked.verified);
        Thread.sleep(300);
        assertTrue(tvLog.stream().noneMatch(l -> l.contains("phone connected")));
    }
}
