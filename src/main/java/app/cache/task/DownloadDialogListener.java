/*
 * Handles the buttons of a download dialog: confirming starts the task's download through the
 * page's download manager and reports a confirm event, while cancelling or dismissing reports a
 * cancel event.
 */
package app.cache.task;

import app.cache.task.ad.core.model.DownloadCallback;
import app.cache.task.ad.core.model.DownloadTask;
import app.cache.task.ad.core.model.EventTracker;
import app.cache.task.ad.core.ui.dialog.DownloadDialogCallback;
import app.cache.task.download.report.landing.LandingReporter;

import android.content.DialogInterface;

public class DownloadDialogListener implements DownloadDialogCallback {
    public final WorkQueue page;
    public final DownloadTask task;
    public final DownloadCallback callback;
    public final EventTracker tracker;

    public DownloadDialogListener(WorkQueue page, DownloadTask task, DownloadCallback callback, EventTracker tracker) {
        this.page = page;
        this.task = task;
        this.callback = callback;
        this.tracker = tracker;
    }

    @Override
    public void onConfirm(DialogInterface dialog) {
        // The download is started before the confirm report is sent and before the dialog is
        // closed.
        page.downloadManager.startDownload(task.getUrl(), task.getName(), 2, callback, tracker);
        LandingReporter.INSTANCE.report("landing_download_dialog_confirm", task, callback, tracker);
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LandingReporter.INSTANCE.report("landing_download_dialog_cancel", task, callback, tracker);
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissal reports the same cancel event name as onCancel but does not dismiss the dialog
        // itself.
        LandingReporter.INSTANCE.report("landing_download_dialog_cancel", task, callback, tracker);
    }
}
