/*
 * Counts per-file download outcomes in two counters the caller hands in, and once successes plus
 * failures reach total, posts one toast on the UI thread. The toast shows the success text with
 * done and total when nothing failed, and otherwise the failure text with failed and total.
 */
package screen.share.app.ui.task;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.core.util.play.FilePlayHelper;
import app.core.core.controller.CommonUtils;
import cn.synenia.jkf.R;

/**
 * Tallies the downloads of the shared files; once every file has succeeded or failed, a toast on
 * the main screen tells how many arrived (or how many failed).
 */
public final class FileReceiveListener implements FilePlayHelper.DownloadListener {
    public final FileShareCallback host;
    public final AtomicInteger fail;
    public final AtomicInteger complete;
    public final int total;
    private final AtomicBoolean reported = new AtomicBoolean(false);

    public FileReceiveListener(FileShareCallback host, AtomicInteger fail, AtomicInteger complete, int total) {
        this.host = host;
        this.fail = fail;
        this.complete = complete;
        this.total = total;
    }

    @Override
    public void onSuccess() {
        complete.incrementAndGet();
        finish();
    }

    @Override
    public void onFailure() {
        fail.incrementAndGet();
        finish();
    }

    private void finish() {
        int done = complete.get();
        int failed = fail.get();
        // Two downloads ending together can both read done + failed == total, so compareAndSet
        // lets only the first of them post the toast. For example, with total 3, two successes and
        // one failure give the failure text with 1 and 3.
        if (done + failed != total || !reported.compareAndSet(false, true)) {
            return;
        }
        String text = failed == 0 ? host.activity.getString(R.string.str_file_share_success, done, total)
                : host.activity.getString(R.string.str_file_share_fail, failed, total);
        host.activity.runOnUiThread(() -> CommonUtils.showShortToast(host.activity, text));
    }
}
