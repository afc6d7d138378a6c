/*
 * Opens the privacy policy screen from AppDialog, passing the dialog's appInfoId as the
 * "app_info_id" extra, and then sends a privacy click event.
 */
package app.cache.task.core.dialog.AdSdk;

import android.content.Intent;
import android.view.View;

import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity;

import java.lang.ref.SoftReference;

import screen.Placeholder.Placeholder.event.CommonUtils;

public class OpenPrivacyPolicyListener implements View.OnClickListener {
    public final AppDialog dialog;

    public OpenPrivacyPolicyListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog's activity is held softly in DownloadController so that
        // DetailDownloadListener can later track it and clear the reference.
        DownloadController.Holder.INSTANCE.activityRef = new SoftReference<>(dialog.activity);
        int ignored = AppPrivacyPolicyActivity.O0OooūO0Oooېū;
        Intent intent = new Intent(dialog.activity, AppPrivacyPolicyActivity.class);
        intent.putExtra("app_info_id", dialog.appInfoId);
        dialog.activity.startActivity(intent);
        CommonUtils.sendEvent("lp_app_dialog_click_privacy", dialog.downloadId);
    }
}
