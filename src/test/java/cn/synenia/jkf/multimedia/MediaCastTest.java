package cn.synenia.jkf.multimedia;

import static cn.synenia.jkf.tvscreen.FakeTv.be;
import static cn.synenia.jkf.tvscreen.FakeTv.enableClicks;
import static cn.synenia.jkf.tvscreen.FakeTv.untilUi;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.core.net.socket.SocketClient;
import app.screen.Placeholder.module.settings.SettingsManager;
import app.share.client.AdSdk.FileShareManager;
import cn.synenia.jkf.tvscreen.FakeTv;
import lib.core.common.device.list.adapter.DeviceInfo;
import screen.app.media.scanner.task.MediaScanner;
import screen.common.common.util.AesRsaKeyManager;

/**
 * Photos, videos and documents cast through the phone's HTTP file server on 8881, with a test-side
 * TV on 127.0.0.1 speaking the native transport's framing (type, length, payload), and the
 * emulated phone's media store served by a test provider.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCastTest {
    /**
     * The application context, used for system services, settings and the file server.
     */
    private final Context context = org.robolectric.RuntimeEnvironment.getApplication();
    /**
     * Null until connect(); tearDown checks for null because some tests never connect.
     */
    private FakeTv tv;
    /**
     * A new temp directory per test, holding the files the provider rows point at.
     */
    private File dir;

    /** The media store: the rows the test puts in for each table (files, images, video, audio). */
    public static class Docs extends ContentProvider {
        /**
         * Keyed by table name: the second segment of the queried URI's path. It is static so tests
         * fill it and the provider reads it, and setUp clears it.
         */
        static final java.util.Map<String, MatrixCursor> rows = new java.util.HashMap<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = rows.get(uri.getPathSegments().get(1));
            return c != null ? c : new MatrixCursor(new String[]{"_data"});
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        SettingsManager.instance = null;
        MediaScanner.instance = null;
        SocketClient.instance = null;
        if (FileShareManager.sInstance != null) FileShareManager.sInstance.release(); // frees 8881
        enableClicks();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        dir = Files.createTempDirectory("media").toFile();
        Docs.rows.clear();
        // Media access granted earlier (no permission screen on the way).
        SettingsManager.getInstance(context).setMediaPermission(true);
        // Registered after the rows are cleared. Each test fills Docs.rows before building the
        // screen that queries it.
        Robolectric.setupContentProvider(Docs.class, "media");
    }

    /** As after a connect: the connection to the TV and its device entry. */
    private void connect() throws Exception {
        tv = new FakeTv();
        // Stored as a connect would leave it: a named TV at the fake TV's listening port on
        // loopback.
        tv.client.config = new DeviceInfo.ClientConfig("Living room", "127.0.0.1", tv.server.getLocalPort());
    }

    private JsonObject awaitPlay() throws Exception {
        // The 8449 payload is UTF-8 JSON carrying fileName, fileType, url and fileId.
        return JsonParser.parseString(new String(tv.take(8449), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static int beInt(byte[] p) {
        // Reads the first four bytes in ByteBuffer's default big-endian order: {0,0,0,90} gives
        // 90.
        return java.nio.ByteBuffer.wrap(p).getInt();
    }

    /** The TV's GET of the file a play message names. */
    private static byte[] fetch(JsonObject play) throws Exception {
        String url = play.get("url").getAsString() + "/" + play.get("fileId").getAsInt();
        assertTrue(url, url.startsWith("http://127.0.0.1:8881/fileshare/"));
        return get(url, "GET", 200);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measuring and laying out at 1080×1920 binds view holders for the visible rows, so
        // findViewHolderForAdapterPosition can return them. Call it again after the data changes,
        // as after selectFolder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @After
    public void tearDown() throws Exception {
        if (FileShareManager.sInstance != null) FileShareManager.sInstance.release();
        if (tv != null) tv.close();
    }

    private File file(String name, String text) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static byte[] get(String url, String method, int expectCode) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        // The url is the assertion message, so a wrong status names the request that got it.
        assertEquals(url, expectCode, c.getResponseCode());
        // For codes of 400 and up, HttpURLConnection throws from getInputStream, so the error
        // stream is read instead.
        try (InputStream in = expectCode < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    @Test
    public void tappedDocumentIsCastAndTheTvFetchesItsBytes() throws Exception {
        File pdf = file("report.pdf", "%PDF-1.4 report");
        File other = file("notes.md", "# not a document");
        MatrixCursor files = new MatrixCursor(new String[]{"_data", "_size"});
        files.addRow(new Object[]{pdf.getPath(), pdf.length()});
        files.addRow(new Object[]{other.getPath(), other.length()});
        // Only report.pdf has a document extension; getDocType gives -1 for .md. So the list below
        // shows a single row.
        Docs.rows.put("file", files);
        connect();

        FileActivity activity = Robolectric.buildActivity(FileActivity.class).setup().get();
        RecyclerView list = laidOut(activity.findViewById(R.id.rv_file_list));
        assertEquals(1, list.getAdapter().getItemCount());
        // Taps the cast button of the one row, report.pdf.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(cn.synenia.jkf.R.id.btn_screen).performClick();
        // First share: the tip dialog; OK casts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Runs the main-thread work queued by the OK click, so the play message gets sent.
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject play = awaitPlay();
        assertEquals("report.pdf", play.get("fileName").getAsString());
        // The fileType sent for a document; videos and photos carry other values below.
        assertEquals(3004, play.get("fileType").getAsInt());
        // The bytes fetched back over HTTP must equal the file on disk.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), fetch(play));

        // The TV reports it plays the file: the phone answers 12.
        tv.send(8457, be());
        // A frame of type 12 must reach the TV in reply to 8457.
        assertNotNull(tv.take(12));
    }

    @Test
    public void tappedVideoIsCastAndControlledOnTheTv() throws Exception {
        File mp4 = file("clip.mp4", "mp4 bytes");
        MatrixCursor videos = new MatrixCursor(new String[]{"_data", "_id", "_display_name", "_size", "duration", "date_modified"});
        videos.addRow(new Object[]{mp4.getPath(), 1, "clip.mp4", mp4.length(), 60000, 1700000000L});
        Docs.rows.put("video", videos);
        connect();

        VideoWithAudioActivity list = Robolectric.buildActivity(VideoWithAudioActivity.class).setup().get();
        RecyclerView rv = laidOut(list.rvVideoList);
        list.lastClickTime = 0; // past the guard against taps right after the screen opens
        assertEquals(2, rv.getAdapter().getItemCount()); // date header + the video
        // Position 1, since position 0 is the date header.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgBtn_screen).performClick();
        android.content.Intent next = shadowOf(list).getNextStartedActivity();
        // The tap starts the player with intent_type 3000, the same value the play message carries
        // as fileType.
        assertEquals(3000, next.getIntExtra("intent_type", 0));

        org.robolectric.android.controller.ActivityController<cn.synenia.jkf.multimedia.play.AudioVideoPlayActivity> controller =
                Robolectric.buildActivity(cn.synenia.jkf.multimedia.play.AudioVideoPlayActivity.class, next).setup();
        cn.synenia.jkf.multimedia.play.AudioVideoPlayActivity player = controller.get();
        JsonObject play = awaitPlay();
        assertEquals(3000, play.get("fileType").getAsInt());
        assertArrayEquals(Files.readAllBytes(mp4.toPath()), fetch(play));

        // The TV reports playing and its position; the controls follow.
        tv.send(8453, be(1));
        tv.send(8452, be(5000));
        // Waits until the play/pause box is checked and the seek bar shows the 5000 from the 8452
        // frame.
        untilUi(() -> player.checkPlayPauseVi.isChecked() && player.sbScheduleVi.getProgress() == 5000);
        assertEquals(player.getString(R.string.str_pause), player.textPlayingVi.getText().toString());
        // Pause, next, then leaving stops the TV.
        player.checkPlayPauseVi.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after this
        // Clicking the checked toggle sends 8453 with 0, the opposite of the 1 the TV reported.
        assertEquals(0, beInt(tv.take(8453)));
        player.findViewById(cn.synenia.jkf.R.id.playNextVi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The next button sends 8454 with 1.
        assertEquals(1, beInt(tv.take(8454)));
        // The phone's volume keys set the TV's volume in percent while the player is open.
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        player.sendBroadcast(new android.content.Intent("android.media.VOLUME_CHANGED_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        // The volume goes as a percentage with integer division: 300 / max for level 3. A maximum
        // of 15 would send 20.
        assertEquals(300 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), beInt(tv.take(16397)));
        controller.pause().stop().destroy();
        // Destroying the player sends 8450; take consumes it so the frame doesn't linger.
        tv.take(8450);
    }

    @Test
    public void photosGroupByFolderAndDateAndTheTappedOneIsCast() throws Exception {
        PhotoActivity photos = photoScreen();
        // "All photos", then one folder per directory in first-seen order.
        assertEquals(3, photos.folders.size());
        assertEquals(3, photos.folders.get(0).getResourceList().size());
        assertEquals("Camera", photos.folders.get(1).getName());
        assertEquals(2, photos.folders.get(1).getResourceList().size());
        // The grid: a date header before each run of one day: [d2, a1, b1, d1, a2].
        RecyclerView rv = laidOut(photos.rvPhotoList);
        // Five items, because a1 and b1 share one day and a2 falls on the day before. Position 3
        // is the second date header, the only item of view type 1 checked here.
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals(1, rv.getAdapter().getItemViewType(3));

        // Folder 1, "Camera", holds only a1 and a2, so the grid becomes [d2, a1, d1, a2] with four
        // items.
        photos.selectFolder(1);
        laidOut(rv);
        assertEquals(4, rv.getAdapter().getItemCount());
        photos.lastClickTime = 0; // past the guard against taps right after the screen opens
        rv.findViewHolderForAdapterPosition(3).itemView.performClick(); // a2 (the older day)
        android.content.Intent next = shadowOf(photos).getNextStartedActivity();
        // intent_position counts photos only, within the selected folder: a1 is 0 and a2 is 1.
        assertEquals(1, next.getIntExtra("intent_position", -1));

        org.robolectric.android.controller.ActivityController<cn.synenia.jkf.multimedia.play.PhotoPlayActivity> controller =
                Robolectric.buildActivity(cn.synenia.jkf.multimedia.play.PhotoPlayActivity.class, next).setup();
        cn.synenia.jkf.multimedia.play.PhotoPlayActivity viewer = controller.get();
        JsonObject play = awaitPlay();
        assertEquals("a2.jpg", play.get("fileName").getAsString());
        assertEquals(3002, play.get("fileType").getAsInt());
        // {2, 2} is exactly what a2.jpg holds, so the right file was served.
        assertArrayEquals(new byte[]{2, 2}, fetch(play));
        viewer.findViewById(cn.synenia.jkf.R.id.iv_rotate_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rotating right sends 8456 with 90.
        assertEquals(90, beInt(tv.take(8456)));
        controller.pause().stop().destroy();
        tv.take(8450);
    }

    /** The photo screen over a1, b1 (one day) and a2 (the day before); a1 and a2 are in "Camera". */
    private PhotoActivity photoScreen() throws Exception {
        File a = new File(dir, "Camera"), b = new File(dir, "Screenshots");
        a.mkdirs();
        b.mkdirs();
        File a1 = new File(a, "a1.jpg"), a2 = new File(a, "a2.jpg"), b1 = new File(b, "b1.png");
        Files.write(a1.toPath(), new byte[]{1, 1});
        Files.write(a2.toPath(), new byte[]{2, 2});
        Files.write(b1.toPath(), new byte[]{3, 3, 3});
        MatrixCursor images = new MatrixCursor(new String[]{"_data", "_display_name", "date_modified", "_size"});
        // a1 and b1 are stamped 1700086400, exactly 86400 seconds (one day) after a2's 1700000000.
        // This puts a2 on the older day.
        images.addRow(new Object[]{a1.getPath(), "a1.jpg", 1700086400L, 2});
        images.addRow(new Object[]{b1.getPath(), "b1.png", 1700086400L, 3});
        images.addRow(new Object[]{a2.getPath(), "a2.jpg", 1700000000L, 2});
        Docs.rows.put("images", images);
        connect();
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        // The folders are filled asynchronously, so this waits until the field is set before
        // laying out.
        untilUi(() -> photos.folders != null);
        laidOut(photos.rvPhotoList);
        photos.lastClickTime = 0; // past the guard against taps right after the screen opens
        return photos;
    }

    @Test
    public void afterReverseAndAnotherFolderTheTappedPhotoIsCast() throws Exception {
        PhotoActivity photos = photoScreen();
        photos.timeReverse.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        photos.selectFolder(1); // "Camera": [d2, a1, d1, a2]
        laidOut(photos.rvPhotoList).findViewHolderForAdapterPosition(3).itemView.performClick(); // a2
        android.content.Intent next = shadowOf(photos).getNextStartedActivity();
        // The tap on position 3 must still resolve to a2, at index 1 of the folder.
        assertEquals(1, next.getIntExtra("intent_position", -1));

        ActivityController<cn.synenia.jkf.multimedia.play.PhotoPlayActivity> controller =
                Robolectric.buildActivity(cn.synenia.jkf.multimedia.play.PhotoPlayActivity.class, next).setup();
        assertEquals("a2.jpg", awaitPlay().get("fileName").getAsString());
        controller.pause().stop().destroy();
        tv.take(8450);
    }

    @Test
    public void onTheLastPhotoOnlyALeftwardDragShowsTheLastOneToast() throws Exception {
        PhotoActivity photos = photoScreen();
        // In the all-photos grid [d2, a1, b1, d1, a2], position 4 is a2, the third of three
        // photos.
        photos.rvPhotoList.findViewHolderForAdapterPosition(4).itemView.performClick(); // a2, the last of three
        ActivityController<cn.synenia.jkf.multimedia.play.PhotoPlayActivity> controller = Robolectric.buildActivity(
                cn.synenia.jkf.multimedia.play.PhotoPlayActivity.class, shadowOf(photos).getNextStartedActivity()).setup();
        cn.synenia.jkf.multimedia.play.PhotoPlayActivity viewer = controller.get();
        assertEquals("a2.jpg", awaitPlay().get("fileName").getAsString());
        String lastOne = viewer.getString(cn.synenia.jkf.R.string.str_photo_last_one);

        // The first touch is a plain tap: no toast.
        viewer.vpPhotoList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        viewer.vpPhotoList.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertNotEquals(lastOne, ShadowToast.getTextOfLatestToast());
        // A drag to the left asks for a next photo there is not.
        viewer.vpPhotoList.dispatchTouchEvent(MotionEvent.obtain(100, 100, MotionEvent.ACTION_DOWN, 300, 100, 0));
        viewer.vpPhotoList.dispatchTouchEvent(MotionEvent.obtain(100, 120, MotionEvent.ACTION_MOVE, 100, 100, 0));
        viewer.vpPhotoList.dispatchTouchEvent(MotionEvent.obtain(100, 150, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(lastOne, ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        tv.take(8450);
    }

    @Test
    public void deniedMediaAccessIsNotRecordedAsGrantedAndIsAskedForAgain() throws Exception {
        // Clearing the stored grant makes the screen request permissions on open.
        SettingsManager.getInstance(context).setMediaPermission(false);
        connect();
        FileActivity files = Robolectric.buildActivity(FileActivity.class).setup().get();
        ShadowActivity.PermissionsRequest ask = shadowOf(files).getLastRequestedPermission();
        assertNotNull(ask);
        int[] denied = new int[ask.requestedPermissions.length];
        // Every requested permission is answered as denied.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        files.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, denied);
        assertFalse(SettingsManager.getInstance(context).hasMediaPermission());

        // The screen opened again asks again.
        FileActivity again = Robolectric.buildActivity(FileActivity.class).setup().get();
        // The second screen requests again because the denial was not stored as a grant.
        assertNotNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void fileServerServesIndexAndFilesOnlyOnGet() throws Exception {
        File txt = file("a.txt", "hello");
        FileShareManager manager = FileShareManager.getInstance(context);
        // Registers a single file, which the server exposes as id 0.
        manager.setFiles(java.util.Collections.singletonList(
                new cn.synenia.jkf.multimedia.bean.FileBean("a.txt", txt.getPath(), "5 B", 4)));

        JsonObject index = JsonParser.parseString(new String(get("http://127.0.0.1:8881/fileshare", "GET", 200),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The index is a JSON object whose files array has the one registered file.
        // /fileshare/index must return the same object.
        assertEquals(1, index.getAsJsonArray("files").size());
        assertEquals(index, JsonParser.parseString(new String(get("http://127.0.0.1:8881/fileshare/index", "GET", 200),
                StandardCharsets.UTF_8)));
        assertArrayEquals("hello".getBytes(), get("http://127.0.0.1:8881/fileshare/0", "GET", 200));
        get("http://127.0.0.1:8881/fileshare/0", "POST", 403);
        get("http://127.0.0.1:8881/fileshare/7", "GET", 404);
        get("http://127.0.0.1:8881/other", "GET", 404);

        // AES on: the same file comes encrypted with the session key.
        byte[] key = "0123456789abcdef".getBytes();
        // A 16-byte key, so AES-128. The same bytes decrypt the response below with
        // AES/ECB/PKCS5Padding.
        AesRsaKeyManager.getInstance(context).aesKey = new SecretKeySpec(key, "AES");
        app.share.client.AdSdk.FileShareHandler.debuggable = true;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            assertArrayEquals("hello".getBytes(), cipher.doFinal(get("http://127.0.0.1:8881/fileshare/0", "GET", 200)));
        } finally {
            // Reset in finally so later tests see the flag false even if decryption fails.
            app.share.client.AdSdk.FileShareHandler.debuggable = false;
        }
    }

    @Test
    public void documentTypeFollowsTheExtension() {
        MediaScanner scanner = MediaScanner.getInstance(context);
        // Upper-case A.DOCX still maps to 0, so the extension check ignores case. An unlisted
        // extension gives -1.
        assertEquals(0, scanner.getDocType("/x/A.DOCX"));
        assertEquals(1, scanner.getDocType("/x/b.xls"));
        assertEquals(2, scanner.getDocType("/x/c.pptx"));
        assertEquals(3, scanner.getDocType("/x/d.pdf"));
        assertEquals(4, scanner.getDocType("/x/e.txt"));
        assertEquals(-1, scanner.getDocType("/x/f.md"));
    }
}
