package cn.synenia.jkf.screenshare.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

import app.share.client.AdSdk.FileShareManager;
import cn.synenia.jkf.tvscreen.FakeTv;

/** Files another app shares to EmptyActivity reach the TV stand-in through the phone's file server. */
@RunWith(RobolectricTestRunner.class)
public class SharedFileCastTest {
    TvStandIn tv;

    @Before
    public void fresh() throws Exception {
        FakeTv.enableClicks();
        tv = new TvStandIn();
        tv.preparePhone();
    }

    @After
    public void disconnect() {
        TvStandIn.disconnectPhone();
        tv.process.destroy();
    }

    /**
     * Writes size zero bytes to name in the app's files directory, shares it as a file URI with
     * the given MIME type, and returns whatever EmptyActivity started.
     */
    static Intent shared(String name, int size, String type) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), new byte[size]);
        Intent send = new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class, send).setup().get();
        return shadowOf(empty).getNextStartedActivity();
    }

    @Test
    public void aSharedDocumentWaitsForTheConnectAndASharedImageIsCastAtOnce() throws Exception {
        // Nothing is connected yet, so the document share must land on the home screen.
        Intent home = shared("report.pdf", 3000, "application/pdf");
        assertEquals(FirstActivity.class.getName(), home.getComponent().getClassName());
        // Runs the tasks due within the next 500 ms, which must include the toast checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("the user is told to connect", RuntimeEnvironment.getApplication().getString(R.string.screen_auth_failed),
                ShadowToast.getTextOfLatestToast());
        ActivityController<MainActivity> main = tv.connectToMainScreen(home);
        // The type numbers in the log lines, 3004 here and 3002 for the image, are what tell the
        // two announcements apart.
        tv.waitFor("the document", () -> tv.logged("play 'report.pdf' type 3004"));
        // Documents are served AES-encrypted when the TV asks for it (the stand-in does): padded to 3008.
        tv.waitFor("its bytes", () -> tv.logged("fetched 3008 bytes, HTTP 200"));

        // Now connected, the image share goes straight to MainActivity, and newIntent delivers it
        // to the running instance.
        Intent next = shared("photo.png", 1234, "image/png");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main.newIntent(next);
        tv.waitFor("the image", () -> tv.logged("play 'photo.png' type 3002"));
        tv.waitFor("its bytes", () -> tv.logged("fetched 1234 bytes, HTTP 200"));
    }

    @Test
    public void aShareWhileTheFileServerPortIsTakenCrashesNothingAndTheNextOneIsCast() throws Exception {
        ActivityController<MainActivity> main = tv.connectToMainScreen(new Intent());
        // The existing manager is released, so the next share has to start its file server again
        // while port 8881 is held below.
        if (FileShareManager.sInstance != null) FileShareManager.sInstance.release();
        try (ServerSocket taken = new ServerSocket(8881)) {
            // The socket closes when the try ends, freeing the port before the second share.
            main.newIntent(shared("busy.png", 10, "image/png"));
        }
        main.newIntent(shared("photo.png", 1234, "image/png"));
        tv.waitFor("the image", () -> tv.logged("play 'photo.png' type 3002"));
        // The busy file was never announced, so it was dropped rather than queued for later.
        assertFalse(tv.logged("busy.png"));
    }

    @Test
    public void aSharedFileNoProviderAnswersForStartsNothing() {
        // No provider serves this authority, so its query finds no cursor.
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://no.such.provider/doc.pdf"));
        EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class, send).setup().get();
        // No started activity shows EmptyActivity gave up on the URI it could not read.
        assertNull(shadowOf(empty).getNextStartedActivity());
    }
}
