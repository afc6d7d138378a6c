/*
 * Drives the screenshot gallery under Robolectric. A capture click reaches a fake TV, which
 * answers with a URL on a local HTTP server. The downloaded file must then appear in the adapter,
 * be shareable through FileProvider and be deletable. setUp resets the settings singleton, sets
 * the media flag, points external storage at a fresh temp folder, empties the screenshot directory
 * and clears FileProvider's cached roots, so every test starts with an empty gallery. idleUntil
 * pumps the main looper while background work finishes, and shot writes fixture files straight
 * into the directory.
 */
package cn.synenia.jkf.screenshare.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.screen.Placeholder.module.settings.SettingsManager;
import cn.synenia.jkf.tvscreen.FakeTv;
import screen.common.common.util.NetworkUtils;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotActivityTest {
    /**
     * Twelve-byte body used both as the HTTP response and as fixture file content; only its length
     * is ever compared, so a saved file must be exactly PNG.length bytes.
     */
    static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0};

    FakeTv tv;
    File dir;

    @Before
    public void setUp() throws Exception {
        // Clearing the singleton lets the next getInstance call build a manager for this test's
        // application instead of reusing one from an earlier test.
        SettingsManager.instance = null;
        // commit() writes synchronously, so the flag is stored before any activity is built.
        SettingsManager.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().putBoolean("media_permission", true).commit();
        // One shared-storage folder, as on a phone: FileProvider's external-path root holds Pictures.
        java.nio.file.Path storage = java.nio.file.Files.createTempDirectory("storage");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(storage);
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // Resolved only after storage is redirected, so it names a folder inside this test's temp
        // directory.
        dir = new File(NetworkUtils.getScreenshotDirectory());
        // listFiles returns null when the folder does not exist yet, so a missing folder is
        // skipped; leftover files would change the photo counts asserted below.
        File[] old = dir.listFiles();
        if (old != null) for (File f : old) f.delete();
        tv = new FakeTv();
        FakeTv.enableClicks();
        // FileProvider keeps the roots of the first test's storage folder; each test has its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field; setAccessible opens it, and get(null) works because a
        // static field needs no receiver.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        // Closing the fake TV here lets the next test's setUp create a new one.
        tv.close();
    }

    /**
     * Polls every 20 ms for up to 15 s, draining the main looper each round so posted callbacks
     * run; the final assertTrue fails the test if the deadline passed with the condition still
     * false.
     */
    static void idleUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000; // the first Retrofit call loads OkHttp into the sandbox
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Writes the fixed body under name in the screenshot directory, replacing any file of that
     * name, and returns the file.
     */
    File shot(String name) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(PNG);
        }
        return f;
    }

    @Test
    public void captureSavesTheTvsImageInTheGalleryToShareAndDelete() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress below; a backlog
        // of 0 selects the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        // Every path gets the same body, so the file name in the URL matters only to the phone
        // side.
        http.createContext("/", ex -> {
            ex.sendResponseHeaders(200, PNG.length);
            ex.getResponseBody().write(PNG);
            ex.close();
        });
        http.start();
        try {
            ScreenshotActivity activity = Robolectric.buildActivity(ScreenshotActivity.class).setup().get();
            assertEquals(0, activity.adapter.photos.size());

            activity.findViewById(R.id.screen_shot_text).performClick();
            assertNotNull("the capture button asks the TV", tv.await(20480, 3000));
            String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/screenshot_1.png";
            // The reply carries the file name, this server's URL and fileType 1; the later checks
            // expect the phone to save that URL's body under fileName in the screenshot directory.
            tv.send(20481, ("{\"fileName\":\"screenshot_1.png\",\"url\":\"" + url + "\",\"fileType\":1}").getBytes(StandardCharsets.UTF_8));
            // Polling is needed because the download completes asynchronously, after the send
            // returns.
            idleUntil(() -> activity.adapter.photos.size() == 1);
            File saved = new File(dir, "screenshot_1.png");
            // Equal length shows the whole body was written, not only that a file was created.
            assertEquals(PNG.length, saved.length());

            activity.findViewById(R.id.share_text).performClick();
            // Sharing starts a chooser; the share intent sits in its EXTRA_INTENT, and the file
            // URI in that intent's EXTRA_STREAM.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
            // The content authority shows the file is handed out through the FileProvider rather
            // than as a file path.
            assertEquals("cn.synenia.jkf.screenshare.phone.fileProvider", uri.getAuthority());
            assertTrue(uri.getPath().endsWith("screenshot_1.png"));

            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce re-enables clicks on the next frame
            activity.findViewById(R.id.delete_text).performClick();
            // Both the file on disk and the adapter entry must be gone after the delete.
            assertFalse(saved.exists());
            assertEquals(0, activity.adapter.photos.size());
        } finally {
            // stop(0) stops the server at once without waiting for open exchanges.
            http.stop(0);
        }
    }

    @Test
    public void galleryListsNewestNamesFirstAndDeleteKeepsAValidPosition() throws Exception {
        // Three files, one without the screenshot_ prefix; the expected order is 200, then 100,
        // then the plain digit name.
        shot("1.png");
        shot("screenshot_100.png");
        shot("screenshot_200.png");
        ScreenshotActivity activity = Robolectric.buildActivity(ScreenshotActivity.class).setup().get();
        assertEquals("screenshot_200.png", activity.photoList.get(0).getName());
        assertEquals("screenshot_100.png", activity.photoList.get(1).getName());
        assertEquals("digit names last", "1.png", activity.photoList.get(2).getName());

        // Selects index 2, the last of three entries; after the delete only indices 0 and 1
        // remain, so the position must step back to 1.
        activity.currentPosition = 2;
        activity.findViewById(R.id.delete_text).performClick();
        assertFalse(new File(dir, "1.png").exists());
        assertEquals(2, activity.adapter.photos.size());
        assertEquals("deleting the last steps back one", 1, activity.currentPosition);
    }
}
