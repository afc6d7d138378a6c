/*
 * Handles the download button of AppDialog. It sends a click event with the dialog's downloadId,
 * uses that id to fetch the stored download model, finds the handler registered for the model's
 * app name and starts it. When no handler matches, it reports compliance error 11 and logs
 * instead.
 */
package app.cache.task.core.dialog.AdSdk;

import android.view.View;

import app.cache.task.core.DownloadDispatcher;
import app.cache.task.core.Monitor$Logger;
import app.cache.task.core.dialog.DownloadHandler;
import app.cache.task.core.dialog.model.DownloadModel;
import app.cache.task.core.dialog.model.ModelStore;
import screen.Placeholder.Placeholder.event.CommonUtils;

public class DownloadClickListener implements View.OnClickListener {
    public final AppDialog dialog;

    public DownloadClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.sendEvent("lp_app_dialog_click_download", dialog.downloadId);
        long downloadId = dialog.downloadId;
        DownloadModel downloadInfo = ModelStore.Holder.INSTANCE.getModel(downloadId);
        DownloadHandler downloadHandler = DownloadDispatcher.getHandler().findHandler(downloadInfo.model.getAppName());
        if (downloadHandler == null) {
            CommonUtils.reportDownloadComplianceError(11, downloadId);
            Monitor$Logger.Holder.INSTANCE.log("startDownload handler null");
        } else {
            downloadHandler.startDownload(true, true);
        }
        // The dialog is dismissed whether or not a handler was found.
        dialog.dismiss();
    }
}
