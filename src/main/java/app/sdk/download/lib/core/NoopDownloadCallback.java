/*
 * Implements DownloadCallback by ignoring every call to handle and all three of its arguments.
 */
package app.sdk.download.lib.core;

import app.sdk.download.notify.callback.DownloadNotifier.DownloadCallback;

import com.ss.android.socialbase.downloader.t.p;
import com.ss.android.socialbase.downloader.wn.xe;

/** 空实现。 */
public final class NoopDownloadCallback implements DownloadCallback {
    @Override
    public void handle(p info, xe other, int an) {
        // no-op
    }
}
