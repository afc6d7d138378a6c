/*
 * Handles the three back-dialog callbacks with the objects passed in at construction. Exit and
 * install each log an analytics event tagged with the tracker and then dismiss the dialog. Exit
 * and reset clear the controller's status.
 */
package app.cache.task.task.ui.dialog;

import app.cache.task.sdk.task.sdk.DialogListeners.BackDialogListener;
import app.cache.task.util.task.AudioEncoder;
import app.cache.task.ui.task.task.DownloadModel;
import app.cache.task.task.stats.Analytics;
import app.cache.task.task.ui.model.KeyEventTask;

import android.content.Context;
import android.content.DialogInterface;

public class BackDialogHandler implements BackDialogListener {
    public final AdDialogController controller;
    public final DownloadModel tracker;
    public final Context context;
    public final KeyEventTask keyEventTask;
    public final AdDialogController.Callback callback;

    public BackDialogHandler(AdDialogController controller, DownloadModel tracker,
                             Context context, KeyEventTask keyEventTask,
                             AdDialogController.Callback callback) {

        this.controller = controller;
        this.tracker = tracker;
        this.context = context;
        this.keyEventTask = keyEventTask;
        this.callback = callback;
    }

    @Override
    public void onBackExit(DialogInterface di) {
        Analytics.Tracker.instance.trackEvent(null, "backdialog_exit", null, tracker);
        // The callback is optional; when it is null, exit still logs, clears the status and
        // dismisses.
        if (callback != null) {
            callback.install();
        }

        controller.setStatus("");
        di.dismiss();
    }

    @Override
    public void onReset(DialogInterface di) {
        // Reset only clears the status and leaves the dialog open, unlike the other two handlers.
        controller.setStatus("");
    }

    @Override
    public void onInstall(DialogInterface di) {
        Analytics.Tracker.instance.trackEvent(null, "backdialog_install", null, tracker);
        // The key code is narrowed to int before the call, and the status is left unchanged here.
        AudioEncoder.start(context, (int) keyEventTask.keyCode);
        di.dismiss();
    }
}
