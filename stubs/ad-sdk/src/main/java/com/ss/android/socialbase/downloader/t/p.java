// Stand-in for the ad SDK downloader's download record (the SDK is not served by any registry):
// only what the app's code calls.
package com.ss.android.socialbase.downloader.t;

public class p {
    /**
     * Whether the download was accepted by the downloader.
     */
    public boolean accepted;
    /**
     * Where the file is saved.
     */
    public String savePath;
    /**
     * The download's settings as JSON text.
     */
    public String extra;

    public boolean my() {
        return accepted;
    }

    public String hs() {
        return savePath;
    }

    public String mm() {
        return extra;
    }
}
