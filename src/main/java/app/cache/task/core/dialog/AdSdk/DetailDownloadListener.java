/*
 * Handles the download button on the app detail screen. It sends a click event, uses the
 * activity's O0OooūO0Oooېū value as the id to fetch the stored download model, finds a handler by
 * the model's app name and starts it. When no handler exists, it reports compliance error 11 and
 * logs instead. It then passes both the detail activity and the activity kept in
 * DownloadController to ActivityTracker.track.
 */
package app.cache.task.core.dialog.AdSdk;

import android.app.Activity;
import android.view.View;

import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity;

import app.cache.task.core.DownloadDispatcher;
import app.cache.task.core.Monitor$Logger;
import app.cache.task.core.dialog.DownloadHandler;
import app.cache.task.core.dialog.model.DownloadModel;
import app.cache.task.core.dialog.model.ModelStore;
import app.cache.task.screen.Placeholder.ActivityTracker;
import screen.Placeholder.Placeholder.event.CommonUtils;

public class DetailDownloadListener implements View.OnClickListener {
    public final AppDetailInfoActivity activity;

    public DetailDownloadListener(AppDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.sendEvent("lp_app_detail_click_download", activity.O0OooūO0Oooېū);
        long appInfoId = activity.O0OooūO0Oooېū;
        DownloadModel downloadInfo = ModelStore.Holder.INSTANCE.getModel(appInfoId);
        DownloadHandler downloadHandler = DownloadDispatcher.getHandler().findHandler(downloadInfo.model.getAppName());
        if (downloadHandler == null) {
            CommonUtils.reportDownloadComplianceError(11, appInfoId);
            Monitor$Logger.Holder.INSTANCE.log("startDownload handler null");
        } else {
            // This is the same startDownload(true, true) call that the dialog's download button
            // makes.
            downloadHandler.startDownload(true, true);
        }
        ActivityTracker.track(activity);
        // Also handle the activity that opened the dialog, then release it
        DownloadController controller = DownloadController.Holder.INSTANCE;
        // OpenPrivacyPolicyListener sets activityRef. It may be null, or its soft referent may
        // already be cleared, and in either case null is passed to track.
        Activity previous = controller.activityRef == null ? null : controller.activityRef.get();
        // Clearing the field drops the shared reference, so that activity is not held after this
        // click.
        controller.activityRef = null;
        ActivityTracker.track(previous);
    }
}
