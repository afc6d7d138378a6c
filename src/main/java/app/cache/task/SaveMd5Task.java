/*
 * Resolves the given MD5 and stores it under the sp_ttdownloader_md5 name, keyed by the record's
 * id as a string, and skips the write when resolution yields nothing.
 */
package app.cache.task;

import AdSdk.download.core.common.core.core.DownloadRecord;
import AdSdk.download.core.core.common.ResetTask;
import AdSdk.download.core.core.common.TextHelper;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.ats.p;

public class SaveMd5Task implements Runnable {
    public final String md5;
    public final DownloadRecord model;

    public SaveMd5Task(HijackHost host, String md5, DownloadRecord model) {
        this.md5 = md5;
        this.model = model;
    }

    @Override // java.lang.Runnable
    public void run() {
        String resolved = TextHelper.resolveMd5(this.md5);
        // A null or empty resolved value stops here, so any entry already stored for this id is
        // left untouched.
        if (TextUtils.isEmpty(resolved)) {
            return;
        }
        p.xe(ResetTask.getContext(), "sp_ttdownloader_md5", 0).edit().putString(String.valueOf(this.model.id), resolved).apply();
    }
}
