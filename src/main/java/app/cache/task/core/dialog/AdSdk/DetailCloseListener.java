/*
 * Handles the close control of the app detail screen by sending the "lp_app_detail_click_close"
 * event with the activity's O0OooūO0Oooېū value.
 */
package app.cache.task.core.dialog.AdSdk;

import android.view.View;

import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity;

import screen.Placeholder.Placeholder.event.CommonUtils;

public class DetailCloseListener implements View.OnClickListener {
    public final AppDetailInfoActivity activity;

    public DetailCloseListener(AppDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.sendEvent("lp_app_detail_click_close", activity.O0OooūO0Oooېū);
        // The event is sent before finish(), so the click is reported even though the screen
        // closes right after.
        activity.finish();
    }
}
