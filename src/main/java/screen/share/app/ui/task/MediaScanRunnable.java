/*
 * Hides the progress overlay of the activity reached through the listener's this$0, refreshes its
 * list with true, and then asks the media scanner to scan the screenshot directory so other apps
 * can see the saved screenshots.
 */
package screen.share.app.ui.task;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.synenia.jkf.screenshare.phone.ScreenshotActivity;

import java.io.File;

import screen.common.common.util.NetworkUtils;

public final class MediaScanRunnable implements Runnable {
    public final ScreenshotActivity.PlayListener screenshotActivity;

    public MediaScanRunnable(ScreenshotActivity.PlayListener screenshotActivity) {
        this.screenshotActivity = screenshotActivity;
    }

    @Override
    public final void run() {
        ScreenshotActivity.PlayListener listener = this.screenshotActivity;
        listener.this$0.flProgress.setVisibility(View.GONE);
        listener.this$0.refreshList(true);
        // The directory path becomes a file Uri because the scan intent carries its target as the
        // intent's data.
        Uri uri = Uri.fromFile(new File(NetworkUtils.getScreenshotDirectory()));
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(uri);
        listener.this$0.sendBroadcast(intent);
    }
}
