package cn.synenia.jkf.screenshare.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.core.net.socket.SocketClient;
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
    /**
     * One process serves every test, so per-test state is reset in fresh() rather than by
     * restarting it.
     */
    static TvStandIn tv;

    @BeforeClass
    public static void startTv() throws Exception {
        tv = new TvStandIn("--screen-code", "auto");
    }

    @AfterClass
    public static void stopTv() {
        tv.process.destroy();
    }

    @Before
    public void fresh() throws Exception {
        FakeTv.enableClicks();
        // Cleared first so logged() and the noneMatch check only see this test's lines.
        tv.log.clear();
        tv.preparePhone();
    }

    @After
    public void disconnect() {
        TvStandIn.disconnectPhone();
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        tv.waitFor(what, condition);
    }

    /**
     * Set as a side effect while waiting in mainScreenOpened: the Intent that opened the main
     * screen.
     */
    static Intent started;

    static boolean mainScreenOpened() {
        started = TvStandIn.mainScreenStarted();
        return started != null;
    }

    void assertHandshakeDone() throws InterruptedException {
        waitFor("the main screen", ConnectFlowsTest::mainScreenOpened);
        waitFor("the TV's handshake log", () -> tv.logged("handshake done"));
        // Checked after the handshake line has appeared, so the version line is already in the
        // log.
        assertTrue(tv.logged("phone app version 102"));
        DeviceInfo.ClientConfig config = SocketClient.getInstance().config;
        assertEquals("127.0.0.1", config.ip);
        assertEquals(tv.port, config.port);
    }

    FirstActivity homeWithTvListed() throws InterruptedException {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Callers read devices.get(0), which relies on this wait for a non-empty list.
        waitFor("the TV in the list", () -> activity.deviceFragment.adapter != null && !activity.deviceFragment.adapter.devices.isEmpty());
        return activity;
    }

    @Test
    public void listShowsTheTvAndARowClickConnects() throws Exception {
        FirstActivity activity = homeWithTvListed();
        DeviceInfo.ClientConfig tvRow = activity.deviceFragment.adapter.devices.get(0);
        assertEquals("TV stand-in", tvRow.name);
        // "000001" decodes to 0.0.1 (see screenCodeNamesTheLastThreeOctets), the last three octets
        // of 127.0.0.1.
        assertEquals("000001", tvRow.code);
        waitFor("the row view", () -> activity.deviceFragment.rvDeviceList.getChildCount() > 0);
        // Clicks the row's item_layout, which is what starts the connect.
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
        // Each six-character code gives three dotted octets, such as 0.0.1 for "000001".
        assertEquals("192.168.1", NetworkUtils.base36ToIpAddress("0O2K01"));
        assertEquals("0.0.1", NetworkUtils.base36ToIpAddress("000001"));
    }

    void scan(FirstActivity activity, String text) {
        activity.findViewById(R.id.face_to_face_choose_connect_way).performClick();
        // The connect-way button asks ScanActivity for a result. receiveResult hands back
        // RESULT_OK with the text under Intents.Scan.RESULT, as a scan would.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, text));
    }

    @Test
    public void qrTextConnects() throws Exception {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        scan(activity, tv.qrText());
        assertHandshakeDone();
        assertEquals("TV stand-in", SocketClient.getInstance().config.name);
    }

    @Test
    public void aSameNetworkQrTextWithAnEncodedSsidConnects() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Test Net");
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // type=1: the phone must already be on the TV's network, named URL-encoded as QR values are.
        scan(activity, tv.qrText().replace("ssid=TestNet", "ssid=Test%20Net&type=1"));
        assertHandshakeDone();
        assertEquals("TV stand-in", SocketClient.getInstance().config.name);
    }

    @Test
    public void aQrTextThatIsNoReceiversIsRefused() throws Exception {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The text has a devicename parameter yet is refused: the failure toast shows and no
        // config is stored.
        scan(activity, "https://example.com/?devicename=x");
        waitFor("the refusal", () -> activity.getString(R.string.str_toast_scan_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SocketClient.getInstance().config);
    }

    @Test
    public void nfcTextConnectsToTheListedAddress() throws Exception {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity activity = controller.get();
        // Waits until the activity has a listener before the NFC intent is delivered.
        waitFor("the TV in the list", () -> !activity.listeners.isEmpty());
        Intent nfc = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("en", "TestNet\nsecret\n127.0.0.1"))});
        // newIntent delivers the NDEF intent to the running activity, as a tag read would.
        controller.newIntent(nfc);
        assertHandshakeDone();
    }

    @Test
    public void aWrongPinDoesNotConnect() throws Exception {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        DeviceInfo.ClientConfig locked = new DeviceInfo.ClientConfig("Locked TV", "127.0.0.1", tv.port);
        locked.pin = "AB12";
        List<DeviceInfo.ClientConfig> list = new CopyOnWriteArrayList<>();
        list.add(locked);
        // Search stops before the list is replaced, leaving the locked TV as the only row.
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
        assertTrue(tv.log.stream().noneMatch(l -> l.contains("phone connected")));
    }
}
