/*
 * Exercises the main screen and its mirroring service against FakeTv servers on loopback, reading
 * back the typed messages the phone sends and replying as the TV. Setup clears the settings,
 * socket client and Bluetooth singletons and points discovery probes at a just-freed local port.
 * It also binds a real ScreenService and marks the client as connected to a FakeTv, so the main
 * screen opens as if a receiver had already been picked. Tests then drive taps, activity results
 * and encoder callbacks, and wait on take or untilUi for the effects. Teardown stops discovery,
 * closes the TV, destroys the client's module and drops the client singleton.
 */
package cn.synenia.jkf.screenshare.phone;

import static cn.synenia.jkf.tvscreen.FakeTv.enableClicks;
import static cn.synenia.jkf.tvscreen.FakeTv.untilUi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.base.device.bluetooth.BluetoothManager;
import app.core.net.socket.SocketClient;
import app.screen.Placeholder.module.settings.SettingsManager;
import app.screen.share.encoder.ScreenStreamer;
import app.share.client.AdSdk.FileShareManager;
import app.share.client.discovery.DeviceSearcher;
import cn.synenia.jkf.fileshare.FilePlayMessageContent;
import cn.synenia.jkf.screenshare.phone.dialog.SelectDeviceDialog;
import cn.synenia.jkf.screenshare.phone.service.ScreenService;
import cn.synenia.jkf.tvscreen.FakeTv;
import cn.synenia.jkf.utils.dialog.EditDialog;
import lib.core.common.device.list.adapter.DeviceInfo.ClientConfig;

/**
 * The main screen against test-side TVs on 127.0.0.1 through the phone's real TcpModule: what it
 * shows, mirroring (start, pause, stop, quality), the TV's invitation, switching device.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Fed straight to the encoder callbacks; each test compares what reaches the TV with these
     * arrays byte for byte.
     */
    static final byte[] SPS = {0, 0, 0, 1, 0x67, 0x42, 0, 0x1f, 1, 2};
    static final byte[] FRAME = {0, 0, 0, 1, 0x65, 1, 2, 3, 4, 5};

    Application app;
    /**
     * Recreated in every setup; its client is the phone's SocketClient, and take and count read
     * what the phone sent to this TV.
     */
    FakeTv tv;
    SocketClient client;
    /**
     * A real service built by Robolectric, whose encoder the tests drive directly through
     * onEncoded.
     */
    ScreenService service;

    @Before
    public void connect() throws Exception {
        app = RuntimeEnvironment.getApplication();
        enableClicks();
        SettingsManager.instance = null;
        SocketClient.instance = null;
        BluetoothManager.instance = null;
        DeviceSearcher.probeAddress = "127.0.0.1";
        // Binding port 0 and then closing the socket yields a free local port, so discovery probes
        // go to a port where nothing listens.
        try (ServerSocket unused = new ServerSocket(0)) {
            DeviceSearcher.probePort = unused.getLocalPort();
        }
        service = Robolectric.setupService(ScreenService.class);
        // Registering the binder makes the activity's bindService reach this same service
        // instance, so the encoder the tests call is the one the screen uses.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScreenService.class), service.onBind(null));
        tv = new FakeTv();
        client = tv.client;
        // As after a connect from the device list: the session and the connected receiver.
        client.connected = true;
        // The config's port is the FakeTv server's, so whatever the main screen sends to its
        // receiver lands on this TV.
        client.config = new ClientConfig("Living room TV", "127.0.0.1", tv.server.getLocalPort());
    }

    @After
    public void disconnect() throws Exception {
        DeviceSearcher.stopSearch();
        tv.close();
        // The client's module is destroyed before the singleton is cleared, so the next setup
        // starts from a new client.
        client.module.destroy();
        SocketClient.instance = null;
    }

    MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A tap; the looper then runs ButterKnife's debounce reset so the next tap counts. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a big-endian int at byte offset o, ByteBuffer's default order; bytes 0,0,0,1 at offset
     * 0 give 1.
     */
    static int beInt(byte[] p, int o) {
        return ByteBuffer.wrap(p).getInt(o);
    }

    @Test
    public void showsTheReceiverAndMirrorsStartPauseStop() throws Exception {
        MainActivity activity = start();
        assertEquals("Living room TV", activity.textDeviceName.getText().toString());

        tap(activity.clScreen);
        // The capture request the tap started is answered with RESULT_OK, which lets mirroring
        // begin.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        // take returns the payload of the next type-8193 message; its first int must equal the
        // encoder's video width and its int at offset 16 must be 1.
        byte[] size = tv.take(8193);
        assertEquals(service.screenEncoder.getVideoSize().width, beInt(size, 0));
        assertEquals(1, beInt(size, 16));
        assertEquals(View.VISIBLE, activity.clScreenNext.getVisibility());

        service.screenEncoder.onEncoded(ByteBuffer.wrap(SPS), SPS.length);
        // An SPS given to the encoder callback reaches the TV unchanged as a type-8194 message.
        assertArrayEquals(SPS, tv.take(8194));
        // Quality changed in the settings: the size goes out again.
        app.sendBroadcast(new Intent("cn.synenia.SETTING_MAIN"));
        shadowOf(Looper.getMainLooper()).idle();
        tv.take(8193);

        // The first tap pauses mirroring, so a frame encoded now must not reach the TV.
        tap(activity.findViewById(R.id.pauseScreen));
        service.screenEncoder.onEncoded(ByteBuffer.wrap(FRAME), FRAME.length);
        // Absence can't be polled for, so the send path gets 200 ms before the check that no
        // type-8194 message arrived.
        Thread.sleep(200);
        assertFalse(tv.count(8194) > 0);
        // The second tap resumes, and the SPS taken earlier is sent again before any further
        // frame.
        tap(activity.findViewById(R.id.pauseScreen));
        assertArrayEquals(SPS, tv.take(8194));

        // The test's projection can't feed the encoder, so its failed start already told the TV
        // once; Stop tells it again.
        int ended = tv.count(8199);
        tap(activity.findViewById(R.id.stopScreen));
        // Waits until the type-8199 count grows past the count taken before Stop; by then the
        // service has dropped its encoder and the start panel shows again.
        untilUi(() -> tv.count(8199) > ended);
        assertNull(service.screenEncoder);
        assertEquals(View.VISIBLE, activity.clScreen.getVisibility());
    }

    /**
     * Byte-array check whose failure message prints the bytes that actually arrived.
     */
    static void assertArrayEquals(byte[] expected, byte[] actual) {
        assertTrue(Arrays.toString(actual), Arrays.equals(expected, actual));
    }

    @Test
    public void framesBeforeTheFirstSpsAreDropped() {
        List<Integer> sent = new ArrayList<>();
        // A standalone streamer whose listener records each forwarded length: a FRAME before any
        // SPS is dropped, then the SPS and the next FRAME both pass, giving their two lengths in
        // order.
        ScreenStreamer streamer = new ScreenStreamer(app, null, new ScreenStreamer.FrameListener() {
            public void onFrame(ByteBuffer buffer, int length) {
                sent.add(length);
            }

            public void onStreamEnd() {
            }
        });
        streamer.onEncoded(ByteBuffer.wrap(FRAME), FRAME.length);
        assertTrue(sent.isEmpty());
        streamer.onEncoded(ByteBuffer.wrap(SPS), SPS.length);
        streamer.onEncoded(ByteBuffer.wrap(FRAME), FRAME.length);
        assertEquals(Arrays.asList(SPS.length, FRAME.length), sent);
    }

    @Test
    public void layoutFollowsTheReceiversVersionAndCustomName() {
        SettingsManager settings = SettingsManager.getInstance(app);
        // Version 34 gets the express ad container and 35 does not; a custom device name removes
        // it even at 34. Each start() builds a fresh activity, so the layout is chosen again from
        // the settings.
        settings.setDeviceVersion(34);
        assertNotNull(start().findViewById(R.id.express_container));
        settings.setDeviceVersion(35);
        assertNull(start().findViewById(R.id.express_container));
        settings.setDeviceVersion(34);
        settings.setDeviceCustom("horion-hall");
        assertNull(start().findViewById(R.id.express_container));
    }

    @Test
    public void invitationAskedManuallyIsDeclinedAfter15s() throws Exception {
        SettingsManager.getInstance(app).prefs.edit().putBoolean("acceptInvitationManually", true).apply();
        MainActivity activity = start();
        // A type-12 message whose payload is the int 1; the phone answers on type 12 with 0 when
        // it declines and 1 when it accepts.
        tv.send(12, new byte[]{0, 0, 0, 1});
        untilUi(() -> activity.invitationDialog != null && activity.invitationDialog.isShowing());
        // Advancing the looper by 15 seconds fires the dialog's timeout, which answers 0 and
        // closes the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(0, beInt(tv.take(12), 0));
        assertFalse(activity.invitationDialog.isShowing());

        tv.send(12, new byte[]{0, 0, 0, 1});
        untilUi(() -> activity.invitationDialog.isShowing());
        // Confirming answers 1 and goes on to request screen capture, which shows up as a started
        // activity for result.
        tap(activity.invitationDialog.findViewById(R.id.btn_confirm));
        assertEquals(1, beInt(tv.take(12), 0));
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void invitationIsAcceptedAtOnceByDefault() throws Exception {
        MainActivity activity = start();
        tv.send(12, new byte[]{0, 0, 0, 1});
        untilUi(() -> tv.count(12) > 0);
        assertEquals(1, beInt(tv.take(12), 0));
        // With manual acceptance left off no dialog is ever made, and the capture request follows
        // on its own.
        untilUi(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertNull(activity.invitationDialog);
    }

    @Test
    public void switchingDeviceConnectsToTheOtherReceiver() throws Exception {
        MainActivity activity = start();
        try (FakeTv other = FakeTv.listening()) {
            // The receivers list is filled by hand: index 0 is the current TV and index 1 is the
            // other FakeTv.
            activity.receivers.add(client.config);
            activity.receivers.add(new ClientConfig("Meeting room TV", "127.0.0.1", other.server.getLocalPort()));
            tap(activity.findViewById(R.id.view_1));
            SelectDeviceDialog dialog = (SelectDeviceDialog) ShadowDialog.getLatestDialog();
            RecyclerView list = dialog.rvDeviceList;
            // The dialog's RecyclerView has no real window size, so it is measured and laid out at
            // 600 by 600 to create a view holder for position 1.
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 600, 600);
            tap(list.findViewHolderForAdapterPosition(1).itemView);
            tap(dialog.findViewById(R.id.btnOk));
            // The phone's hello on the new connection: client info (3), then its version (5).
            assertEquals(102, beInt(other.take(5), 0));
            assertEquals("Meeting room TV", activity.currentDevice.name);
            // A progress dialog stays up while the phone waits for the new receiver to report
            // ready.
            untilUi(() -> activity.progressDialog != null && activity.progressDialog.isShowing());
            // The new receiver is ready (14): the dialog goes and the connected toast shows.
            other.send(14, new byte[0]);
            untilUi(() -> !activity.progressDialog.isShowing());
            assertEquals(activity.getString(R.string.str_toast_connect_success), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void disconnectLeavesTheReceiverForAReconnect() throws Exception {
        MainActivity activity = start();
        tap(activity.findViewById(R.id.view_2));
        // The disconnect control clears the client's config and the name label, yet the activity
        // keeps currentDevice, as the next assertion checks.
        untilUi(() -> client.config == null && activity.textDeviceName.getText().length() == 0);
        assertEquals("Living room TV", activity.currentDevice.name);
    }

    @Test
    public void aTileWaitsForTheReceiversPin() throws Exception {
        // A pin on the connected receiver gates the photo tile: the tap opens an EditDialog
        // instead of the photo screen.
        client.config.pin = "AB12";
        MainActivity activity = start();
        tap(activity.findViewById(R.id.Home_photo));
        assertNull(shadowOf(activity).getNextStartedActivity());
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        // The pin typed in lower case still opens PhotoActivity, so the comparison ignores case.
        dialog.updateListener.update("ab12");
        assertEquals("cn.synenia.jkf.multimedia.PhotoActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withOverlayPermissionTheAnnotationButtonFloatsOverTheMainScreen() {
        // Overlay permission is granted before start, so the activity adds a
        // TYPE_APPLICATION_OVERLAY view through its window manager.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = start();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        assertTrue(windows.getViews().stream().anyMatch(v ->
                ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY));
    }

    @Test
    public void pushTestStreamsToTheHostAndPortGiven() throws Exception {
        try (FakeTv peer = FakeTv.listening()) {
            PushTestActivity push = Robolectric.buildActivity(PushTestActivity.class).setup().get();
            // The target is typed as host:port; after the start, the same string is saved in prefs
            // under ipsend.
            push.etIp.setText("127.0.0.1:" + peer.server.getLocalPort());
            tap(push.btnStart);
            Intent request = shadowOf(push).getNextStartedActivityForResult().intent;
            shadowOf(push).receiveResult(request, Activity.RESULT_OK, new Intent());
            byte[] size = peer.take(8193);
            assertEquals(push.screenCapture.getVideoSize().width, beInt(size, 0));
            push.screenCapture.onEncoded(ByteBuffer.wrap(SPS), SPS.length);
            assertArrayEquals(SPS, peer.take(8194));
            assertEquals("127.0.0.1:" + peer.server.getLocalPort(), push.prefs.getString("ipsend", null));
            // File share: the peer fetches the wallpaper the offer names from the phone's HTTP server.
            WifiInfo wifi = ShadowWifiInfo.newInstance();
            // The Wi-Fi address is set to loopback, so the offer's URL points where the test can
            // fetch it.
            shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
            File wallpaper = new File(Environment.getExternalStorageDirectory(), "wallpaper");
            wallpaper.mkdirs();
            // The offer's fileId indexes wallpaper.list(), whose order isn't fixed, so the
            // expected bytes are looked up through that same call.
            Files.write(new File(wallpaper, "a.jpg").toPath(), new byte[]{1, 2});
            Files.write(new File(wallpaper, "b.jpg").toPath(), new byte[]{3, 4});
            if (FileShareManager.sInstance != null) FileShareManager.sInstance.release(); // frees 8881
            tap(push.findViewById(R.id.btn_httpd_test));
            tap(push.findViewById(R.id.btn_file_server));
            // The offer arrives as UTF-8 JSON in a message of type 0x2101 and is parsed with Gson.
            FilePlayMessageContent offer = new Gson().fromJson(new String(peer.take(0x2101), StandardCharsets.UTF_8), FilePlayMessageContent.class);
            assertArrayEquals(Files.readAllBytes(new File(wallpaper, wallpaper.list()[offer.fileId]).toPath()),
                    new URL(offer.getUrl() + "/" + offer.fileId).openStream().readAllBytes());
            // The activity is never destroyed here, so its HTTP server socket and TCP module are
            // closed by hand.
            push.httpServer.serverSocket.close();
            push.tcpModule.destroy();
        }
    }
}
