/*
 * Handles a click in the app dialog: it records the dialog's activity in a shared holder, opens
 * the app detail screen for the dialog's app id, and logs the click with the dialog's log extra.
 */
package app.cache.task.core.download.AdSdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity;

import java.lang.ref.SoftReference;

import app.core.core.controller.CommonUtils;

public class DetailClickListener implements View.OnClickListener {
    public final AppDialog dialog;
    public DetailClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        ActivityRefHolder holder = ActivityRefHolder.Holder.INSTANCE;
        Activity activity = this.dialog.activity;
        // A soft reference lets the holder keep the activity without stopping it from being
        // reclaimed under memory pressure.
        holder.activityRef = new SoftReference<>(activity);
        AppDialog dialog = this.dialog;
        Activity detailActivity = dialog.activity;
        long appInfoId = dialog.appInfoId;
        int i = AppDetailInfoActivity.O0o0oůO0o0oͻů;
        Intent intent = new Intent(detailActivity, AppDetailInfoActivity.class);
        // The detail screen reads the id as a long under the key app_info_id.
        intent.putExtra("app_info_id", appInfoId);
        detailActivity.startActivity(intent);
        CommonUtils.sendEvent("lp_app_dialog_click_detail", this.dialog.logExtra);
    }
}
