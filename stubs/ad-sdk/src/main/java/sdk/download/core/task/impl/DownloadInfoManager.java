// Stand-in for the ad SDK downloader's record store (the SDK is not served by any registry): only
// what the app's code calls.
package sdk.download.core.task.impl;

import android.content.Context;

import com.ss.android.socialbase.downloader.t.p;

public final class DownloadInfoManager {
    private static final DownloadInfoManager INSTANCE = new DownloadInfoManager();

    public static DownloadInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * The record of the download at url. The stand-in downloads nothing, so there is none.
     */
    public p getDownloadInfo(Context context, String url) {
        return null;
    }
}
