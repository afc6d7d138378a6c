/*
 * Drives the phone's main screen in Robolectric against a FakeTv that sends framed messages, and
 * checks how file offers and sent files are handled. setUp clears static instances and points
 * shared storage, which is also FileProvider's root, at a new temp directory. It also gives device
 * discovery a free loopback port. offer sends an 8460 offer and waits for the dialog, sent sends
 * an 8449 file and waits for the receive dialog, and serveHello stands in for the TV's HTTP file
 * server. Each test then answers the dialog and checks what the fake TV receives, the saved file
 * and the started Intent.
 */
package cn.synenia.jkf.fileshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.screen.share.ui.main.dialog.ReceiveDialogHolder;
import app.share.client.discovery.DeviceSearcher;
import app.screen.Placeholder.module.settings.SettingsManager;
import cn.synenia.jkf.R;
import cn.synenia.jkf.multimedia.FileActivity;
import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.tvscreen.FakeTv;
import screen.common.common.util.NetworkUtils;

/**
 * Files the TV shares (8460) reach the main screen's dialog: accept downloads them, cancel or 10 s
 * decline. A file the TV sends (8449) is downloaded and opens through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class FileShareReceiveTest {
    /**
     * The fake TV for the current test: built last in setUp and closed in tearDown.
     */
    FakeTv tv;

    @Before
    public void setUp() throws Exception {
        FakeTv.enableClicks();
        // Clears the static instances an earlier test left behind.
        SettingsManager.instance = null;
        app.core.base.device.bluetooth.BluetoothManager.instance = null;
        // shared storage is also FileProvider's external-path root, whose cached roots are dropped
        java.nio.file.Path storage = Files.createTempDirectory("storage");
        // Both the storage root and the public directory point at the same new temp directory, so
        // a file saved by one test is never found by the next.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // FileProvider keeps its resolved path strategies in the static sCache map. Without
        // clearing it, URIs in a later test would resolve against an earlier test's temp
        // directory.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        DeviceSearcher.probeAddress = "127.0.0.1";
        // Binding port 0 lets the OS pick a free port. Closing the socket at the end of
        // try-with-resources releases that port before the searcher probes it.
        try (ServerSocket unused = new ServerSocket(0)) {
            DeviceSearcher.probePort = unused.getLocalPort();
        }
        tv = new FakeTv();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the discovery the activities started before the client is torn down.
        DeviceSearcher.stopSearch();
        // No disconnect callback may reach the next test's main looper.
        tv.client.module.destroy();
        tv.close();
    }

    MainActivity offer(String url) throws Exception {
        // setup() takes the activity through create, start and resume before the offer arrives.
        return offer(Robolectric.buildActivity(MainActivity.class).setup().get(), url);
    }

    MainActivity offer(MainActivity activity, String url) throws Exception {
        // After JSON unescaping, the four backslashes in the Java literal become one, so the
        // single 5-byte file is named "docs\notes.txt". The accept test finds it saved as
        // notes.txt, without the folder part.
        tv.send(8460, ("{\"version\":1,\"url\":\"" + url + "\",\"files\":[{\"id\":0,\"name\":\"docs\\\\notes.txt\",\"size\":5}]}")
                .getBytes(StandardCharsets.UTF_8));
        // Returns only once the dialog both exists and is showing, so callers can click its
        // buttons at once.
        FakeTv.untilUi(() -> activity.fileShareDialog != null && activity.fileShareDialog.isShowing());
        return activity;
    }

    /** Serves "hello" at /fileshare/0 on loopback, as the TV does for the files it shares. */
    static HttpServer serveHello() throws IOException {
        // Port 0 lets the OS choose a port, and callers read it back with getAddress().getPort().
        // A backlog of 0 uses the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/fileshare/0", ex -> {
            // The declared length 5 matches the five bytes of "hello". close() ends the exchange
            // so the client sees a complete body.
            ex.sendResponseHeaders(200, 5);
            ex.getResponseBody().write("hello".getBytes(StandardCharsets.UTF_8));
            ex.close();
        });
        http.start();
        return http;
    }

    @Test
    public void acceptedFilesAreDownloadedFromTheTv() throws Exception {
        HttpServer http = serveHello();
        try {
            // The offer's url is the base "/fileshare". The file with id 0 is fetched from
            // /fileshare/0, which serveHello answers.
            MainActivity activity = offer("http://127.0.0.1:" + http.getAddress().getPort() + "/fileshare");
            activity.fileShareDialog.findViewById(R.id.tv_confirm).performClick();
            // Confirming sends the TV a 36871 message whose first int is 1.
            assertEquals(1, FakeTv.ints(tv.await(36871, 3000))[0]);
            File saved = new File(NetworkUtils.getDownloadDirectory(), "notes.txt");
            // The toast counts received files against offered ones: 1 of 1 for the single file.
            // The file is only read after this toast has appeared.
            FakeTv.untilUi(() -> "Files received: 1 of 1".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("hello", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            http.stop(0);
        }
    }

    /** The TV sends fileName from http on the main screen; returns the dialog shown once it is saved. */
    ReceiveDialogHolder sent(HttpServer http, String fileName) throws Exception {
        // The activity isn't kept. The dialog is found through ShadowDialog once the file is
        // saved.
        Robolectric.buildActivity(MainActivity.class).setup();
        // fileId 0 with this base url makes the phone download from /fileshare/0.
        tv.send(8449, ("{\"fileId\":0,\"fileName\":\"" + fileName + "\",\"url\":\"http://127.0.0.1:"
                + http.getAddress().getPort() + "/fileshare\"}").getBytes(StandardCharsets.UTF_8));
        FakeTv.untilUi(() -> ShadowDialog.getLatestDialog() instanceof ReceiveDialogHolder);
        return (ReceiveDialogHolder) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aFileTheTvSendsIsDownloadedAndOpensThroughTheFileProvider() throws Exception {
        HttpServer http = serveHello();
        try {
            ReceiveDialogHolder dialog = sent(http, "report.pdf");
            File saved = new File(NetworkUtils.getDownloadDirectory(), "report.pdf");
            assertEquals("hello", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

            dialog.openButton.performClick();
            // The Intent the open button started; Robolectric records it instead of launching
            // anything.
            Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/pdf", view.getType());
            assertEquals("cn.synenia.jkf.screenshare.phone.fileProvider", view.getData().getAuthority());
            // The file is served through the FileProvider under its external root, so its path
            // starts with /external/Download/ rather than a raw file path.
            assertTrue(view.getData().getPath().startsWith("/external/Download/") && view.getData().getPath().endsWith("/report.pdf"));
            // Opening also sends the TV a 0x2109 message and closes the dialog.
            assertNotNull(tv.await(0x2109, 3000));
            assertFalse(dialog.isShowing());
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void aPhotoTheTvSendsOpensAsAJpegImage() throws Exception {
        HttpServer http = serveHello();
        try {
            sent(http, "photo.jpg").openButton.performClick();
            Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The MIME type follows the .jpg extension, as application/pdf followed .pdf above.
            assertEquals("image/jpeg", view.getType());
            assertTrue(view.getData().getPath().endsWith("/photo.jpg"));
            assertNotNull(tv.await(0x2109, 3000));
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void anOfferAfterVisitingDocumentsStillReachesTheMainScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // FileActivity is created and paused on top while the main activity stays alive. The offer
        // must still show its dialog on the main activity.
        Robolectric.buildActivity(FileActivity.class).setup().pause();
        // Port 9 on loopback is never fetched here, because no offer is accepted.
        offer(activity, "http://127.0.0.1:9/fileshare");
    }

    @Test
    public void unansweredOfferIsDeclinedAfter10sAndCancelStopsTheCountdown() throws Exception {
        MainActivity activity = offer("http://127.0.0.1:9/fileshare");
        // idleFor advances the main looper's clock by 10 s, so the decline timer fires without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The timeout sends a 36872 message and closes the dialog.
        assertNotNull(tv.await(36872, 3000));
        assertFalse(activity.fileShareDialog.isShowing());

        // A second, new activity so the first one's dismissed dialog doesn't interfere.
        activity = offer("http://127.0.0.1:9/fileshare");
        activity.fileShareDialog.findViewById(R.id.tv_cancel).performClick();
        assertNotNull(tv.await(36872, 3000));
        assertFalse(activity.fileShareDialog.isShowing());
        // Another 10 s pass after cancel, yet no second 36872 arrives within 300 ms. This shows
        // cancel stopped the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(tv.await(36872, 300));
    }
}
