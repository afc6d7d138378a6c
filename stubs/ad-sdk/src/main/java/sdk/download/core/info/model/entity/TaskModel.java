// Stand-in for the ad SDK downloader's task model (the SDK is not served by any registry): only
// what the app's code calls.
package sdk.download.core.info.model.entity;

public class TaskModel {
    /**
     * Whether the task downloads an ad's app.
     */
    public boolean adTask;
    /**
     * The task's download mode; 1 is a single-file download.
     */
    public int mode;

    public boolean a() {
        return adTask;
    }

    public int w() {
        return mode;
    }
}
