// Stand-in for the ad SDK downloader's path helper (the SDK is not served by any registry): only
// what the app's code calls.
package com.ss.android.socialbase.downloader.lz;

import android.os.Environment;

public final class r {
    private r() {
    }

    /**
     * The default download directory: the public Downloads folder.
     */
    public static String wn() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }
}
