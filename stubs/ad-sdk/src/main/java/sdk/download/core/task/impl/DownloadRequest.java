// Stand-in for the ad SDK downloader's download request (the SDK is not served by any registry):
// only what the app's code calls.
package sdk.download.core.task.impl;

import android.content.Context;

import org.json.JSONObject;

public class DownloadRequest {
    public Context context;
    /**
     * The download's settings.
     */
    public JSONObject state;
    public String name;
    public String fileName;
    public String mimeType;
    /**
     * The directory the file is saved to.
     */
    public String trackUrls;

    public Context getContext() {
        return context;
    }
}
