// Stand-in for the ad SDK downloader's progress record (the SDK is not served by any registry):
// only what the app's code calls.
package sdk.download.core.info.model.task;

public class DownloadTask {
    public long id;
    /**
     * Bytes downloaded so far.
     */
    public long progress;
    /**
     * Bytes in all.
     */
    public long total;
}
