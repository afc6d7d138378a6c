package cn.synenia.jkf.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.core.net.socket.SocketClient;
import app.module.core.discovery.DiscoveryServer;
import app.screen.Placeholder.module.settings.SettingsManager;
import cn.synenia.jkf.R;
import cn.synenia.jkf.setting.dialog.UpdateDialog;
import cn.synenia.jkf.tvscreen.FakeTv;
import lib.core.common.device.list.adapter.DeviceInfo;

/**
 * The settings screen as a user meets it: its rows, what each row does and stores, the update
 * check against an update server on 127.0.0.1, and the phone's own server while it is open.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    Application app;
    SettingsManager settings;
    ActivityController<SettingActivity> controller;
    SettingActivity activity;

    /**
     * Holds the original java.vm.name so close can restore it for later tests.
     */
    String vmName;

    @Before
    public void reset() throws Exception {
        // Retrofit picks its Android platform (callbacks on the main thread, as on a phone) by this
        // property when it first loads; restored after each test.
        vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        FakeTv.enableClicks();
        app = RuntimeEnvironment.getApplication();
        // Clearing both singletons makes each test start from new settings and no connection, and
        // lets getInstance return a new client in noOwnServerWhileConnected.
        SettingsManager.instance = null;
        SocketClient.instance = null;
        settings = SettingsManager.getInstance(app);
        settings.setResolution(true);   // the receiver supports choosing the quality
    }

    @After
    public void close() {
        // controller stays null when a test never opened the screen; otherwise pause, stop and
        // destroy run the activity's teardown callbacks before the next test.
        if (controller != null) controller.pause().stop().destroy();
        // The module is destroyed before the singleton is cleared, so no connection outlives the
        // test.
        if (SocketClient.instance != null) SocketClient.instance.module.destroy();
        SocketClient.instance = null;
        System.setProperty("java.vm.name", vmName);
    }

    SettingActivity open() {
        // setup() runs the lifecycle through create, start, resume and visible, so the rows are
        // ready after one idle.
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_setting_list);
        // Measuring and laying out at a fixed 1080 by 2400 makes the RecyclerView bind its rows as
        // children for titles() and row() to read; it runs after every drain so the rows show the
        // latest data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
    }

    List<String> titles() {
        RecyclerView list = activity.findViewById(R.id.rv_setting_list);
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_setting_name);
            // Rows use one of two title ids; a child with neither would leave title null and throw
            // on getText.
            if (title == null) title = list.getChildAt(i).findViewById(R.id.tv_title);
            t.add(title.getText().toString());
        }
        return t;
    }

    View row(String title) {
        RecyclerView list = activity.findViewById(R.id.rv_setting_list);
        // indexOf gives -1 for a title not on screen and getChildAt(-1) returns null, so a wrong
        // title fails at the caller's next call.
        return list.getChildAt(titles().indexOf(title));
    }

    String info(String title) {
        return ((TextView) row(title).findViewById(R.id.tv_setting_info)).getText().toString();
    }

    /**
     * Returns the latest dialog, which is an earlier one if this row opens none.
     */
    Dialog click(String title) {
        row(title).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsItsRowsWithTheirValues() {
        settings.putString(settings.deviceNameKey, "My phone");
        // Quality 4 must read 2K; the Version row shows 1.0, the installed version.
        settings.setQuality(4);
        open();
        assertEquals(List.of("Device name", "Accept invitations manually", "TV log", "Wireless annotation",
                "Screen quality", "Version", "Feedback"), titles());
        assertEquals("My phone", info("Device name"));
        assertEquals("2K", info("Screen quality"));
        assertEquals("1.0", info("Version"));
    }

    @Test
    public void rowsFollowTheReceiversFunctionsList() {
        // With resolution off and local_log false, the Screen quality and TV log rows drop out,
        // while Annotation true keeps Wireless annotation.
        settings.setResolution(false);
        settings.saveFunctionsList("{\"local_log\":false,\"Annotation\":true}".getBytes(StandardCharsets.UTF_8));
        open();
        assertEquals(List.of("Device name", "Accept invitations manually", "Wireless annotation", "Version", "Feedback"),
                titles());
    }

    @Test
    public void deviceNameIsStoredAndShown() {
        open();
        Dialog dialog = click("Device name");
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Living room phone");
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("Living room phone", settings.getDeviceName());
        assertEquals("Living room phone", info("Device name"));
    }

    @Test
    public void qualityIsStoredShownAndBroadcastToTheMainScreen() {
        open();
        Dialog dialog = click("Screen quality");
        dialog.findViewById(R.id.radio_720p).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        // Choosing 720p stores quality 3, next to 4 reading 2K in the first test.
        assertEquals(3, settings.getQuality());
        assertEquals("720P", info("Screen quality"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The newest broadcast is the last in Robolectric's list, and it carries the same label
        // the row shows.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("cn.synenia.SETTING_MAIN", last.getAction());
        assertEquals("720P", last.getStringExtra("extra_message"));
    }

    @Test
    public void eachSwitchStoresItsKey() {
        open();
        // One tap toggles each switch; the second TV log tap below shows it also turns back off.
        row("Accept invitations manually").performClick();
        row("TV log").performClick();
        row("Wireless annotation").performClick();
        // The raw preference read pins the stored key name, apart from the getter.
        assertTrue(settings.prefs.getBoolean("acceptInvitationManually", false));
        assertTrue(settings.isAcceptInvitationManually());
        assertTrue(settings.isTvLogSwitch());
        assertFalse(settings.isTvWirelessAnnotationSwitch());   // on by default, so one tap turns it off
        row("TV log").performClick();
        assertFalse(settings.isTvLogSwitch());
    }

    // ---- app update ----

    /** The update stand-in (stubs/update-server) on a free loopback port, serving dir. */
    Process updateServer(File dir, String version, int port) throws Exception {
        // Started through the java source launcher, so the stubs path is taken relative to the
        // working directory.
        Process p = new ProcessBuilder("java", "stubs/update-server/UpdateServer.java", "--dir", dir.getPath(),
                "--host", "127.0.0.1", "--port", String.valueOf(port), "--version", version)
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
        // Reading the first line waits for the server's startup message before any request is
        // made.
        assertTrue(out.readLine().startsWith("update server on"));
        return p;
    }

    static int freePort() throws Exception {
        // Binding port 0 gives a free port, and closing the socket frees it for the server started
        // next.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    UpdateDialog openUpdate() throws InterruptedException {
        UpdateDialog dialog = (UpdateDialog) click("Version");
        // Waits until btnCancel is enabled, which the tests take as the check having answered.
        FakeTv.untilUi(() -> dialog.btnCancel.isEnabled());
        return dialog;
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // the phone's shared storage, where the APK lands; FileProvider's external-path root
        java.nio.file.Path storage = Files.createTempDirectory("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // FileProvider keeps its roots in this static cache; clearing it makes the provider
        // resolve them against this test's storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        File dir = Files.createTempDirectory("update").toFile();
        Files.write(new File(dir, "app-2.apk").toPath(), new byte[]{1, 2, 3});
        int port = freePort();
        settings.putString("update_base_url", "http://127.0.0.1:" + port + "/tongping/");
        Process server = updateServer(dir, "2", port);
        try {
            open();
            UpdateDialog dialog = openUpdate();
            assertEquals(app.getString(R.string.update_noti_state_1), dialog.textUpdateInfo.getText().toString());

            dialog.btnUpdate.performClick();
            DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            ShadowDownloadManager shadowDm = shadowOf(dm);
            assertEquals(1, shadowDm.getRequestCount());
            // The download URL is the base URL plus app-2.apk, while the local name is
            // ScreenShare_2.apk; both carry version 2.
            DownloadManager.Request request = shadowDm.getRequest(activity.updater.downloadId);
            assertEquals("http://127.0.0.1:" + port + "/tongping/app-2.apk", shadowOf(request).getUri().toString());
            assertEquals("ScreenShare_2.apk", activity.updater.fileName);

            // the download ends: without the install permission the app asks for it (request 1)
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            // The test sends the completion broadcast itself, after marking the request
            // successful.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            idle();
            assertFalse(dialog.isShowing());
            ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", ask.intent.getAction());
            assertEquals(1, ask.requestCode);

            // permission granted: the installer is started with the APK through the FileProvider
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            // Called directly with request code 1, a result code of 0 and no data, so the now
            // granted permission is what decides.
            activity.onActivityResult(1, 0, null);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());
            assertTrue(install.getData().toString().endsWith("ScreenShare_2.apk"));
        } finally {
            server.destroy();
        }
    }

    @Test
    public void aDownloadCancelledFromItsNotificationLeavesNoReceiver() throws Exception {
        int port = freePort();
        settings.putString("update_base_url", "http://127.0.0.1:" + port + "/tongping/");
        Process server = updateServer(Files.createTempDirectory("update").toFile(), "2", port);
        try {
            open();
            openUpdate().btnUpdate.performClick();
            // the user cancels it from the notification; the download provider still announces its end
            ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).remove(activity.updater.downloadId);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            idle();
            assertTrue(shadowOf(app).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
        } finally {
            server.destroy();
        }
    }

    /** What the dialog says for each answer of the update server (the installed version is 1). */
    @Test
    public void versionAnswers() throws Exception {
        // A one-element array the handler reads on every request, so the loop can change the
        // answer without restarting the server.
        String[] answer = {""};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tongping/", ex -> {
            byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        });
        server.start();
        settings.putString("update_base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/tongping/");
        try {
            open();
            String newer = app.getString(R.string.update_noti_state_1);
            String current = app.getString(R.string.update_noti_state_2);
            String failed = app.getString(R.string.btn_network_error);
            // Each case pairs a server body with the expected text: version 10 above the installed
            // 1 is newer; 1, 1.2.0 and an empty version count as current; a non-zero code or a
            // body that is not JSON reads as a network error.
            String[][] cases = {
                    {"{\"code\":0,\"version\":\"10\",\"url\":\"http://127.0.0.1/a.apk\"}", newer},
                    {"{\"code\":0,\"version\":\"1\",\"url\":\"http://127.0.0.1/a.apk\"}", current},
                    {"{\"code\":0,\"version\":\"1.2.0\",\"url\":\"http://127.0.0.1/a.apk\"}", current},
                    {"{\"code\":0,\"version\":\"\",\"url\":\"http://127.0.0.1/a.apk\"}", current},
                    {"{\"code\":1,\"version\":\"10\"}", failed},
                    {"not json", failed},
            };
            for (String[] c : cases) {
                answer[0] = c[0];
                UpdateDialog dialog = openUpdate();
                assertEquals(c[0], c[1], dialog.textUpdateInfo.getText().toString());
                // The OK button shows only for the current answer, and downloadReady is set only
                // for the newer one.
                assertEquals(c[0], c[1].equals(current), dialog.btnOk.getVisibility() == View.VISIBLE);
                assertEquals(c[0], c[1].equals(newer), dialog.downloadReady);
                // Dismissed so that the next openUpdate shows a new dialog, which getLatestDialog
                // then returns.
                dialog.dismiss();
            }
            // the newer answer was kept for the install after a restart
            assertTrue(settings.getString(settings.lastVersionInfoKey).contains("\"version\":\"10\""));
        } finally {
            server.stop(0);
        }
    }

    // ---- legal pages, feedback ----

    @Test
    public void legalPagesAndFeedbackLink() {
        open();
        activity.findViewById(R.id.button_server_agreement).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(CopyrightActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(0, agreement.getIntExtra("intent_copyright_type", -1));
        idle();   // ButterKnife lets the next click through once the frame has run
        activity.findViewById(R.id.button_privacy_policy).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("intent_copyright_type", -1));

        Dialog feedback = click("Feedback");
        TextView text = feedback.findViewById(R.id.dataContent);
        assertTrue(text.getText().toString().contains("https://app.example/website/feedback"));
        feedback.findViewById(R.id.dialog_close).performClick();
        assertFalse(feedback.isShowing());
    }

    // ---- the phone's own server ----

    @Test
    public void answersTheTvsDiscoveryProbeWhileOpen() throws Exception {
        settings.putString(settings.deviceNameKey, "Phone in settings");
        open();
        Process probe = new ProcessBuilder("java", "stubs/tv-receiver/TvReceiver.java", "--probe", "127.0.0.1:6666")
                .redirectErrorStream(true).start();
        String out = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, probe.waitFor());
        assertTrue(out, out.contains("device 'Phone in settings&"));
        // A TCP connect to the same port shows a listener there as well.
        try (Socket s = new Socket("127.0.0.1", 6666)) {
            assertTrue(s.isConnected());
        }
        // Pausing must stop the discovery thread and resuming must start it again.
        controller.pause();
        assertNull(DiscoveryServer.discoveryThread);
        controller.resume();
        assertNotNull(DiscoveryServer.discoveryThread);
    }

    @Test
    public void noOwnServerWhileConnected() {
        // A client config marks the phone as connected before the screen opens, so no discovery
        // server may start.
        SocketClient.getInstance().config = new DeviceInfo.ClientConfig("TV", "127.0.0.1", 6666);
        open();
        assertNull(DiscoveryServer.discoveryThread);
    }
}
