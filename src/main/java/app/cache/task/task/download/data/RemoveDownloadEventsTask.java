/*
 * Deletes the given keys from the sp_ad_download_event store that DownloadEventReporter writes,
 * applying every removal through one editor.
 */
package app.cache.task.task.download.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.ats.p;

import java.util.List;

import app.sdk.download.lib.core.DownloadEnv;

public class RemoveDownloadEventsTask implements Runnable {

    public final DownloadEventReporter reporter;
    public final List keys;

    public RemoveDownloadEventsTask(DownloadEventReporter reporter, List keys) {
        this.reporter = reporter;
        this.keys = keys;
    }

    @Override
    public void run() {
        SharedPreferences competentReportPrefs =
                p.xe(DownloadEnv.getContext(), "sp_ad_download_event",
                        Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = competentReportPrefs.edit();
        // Each element is cast to String, matching the decimal id strings that saveAll uses as
        // keys.
        for (String key : (List<String>) keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
