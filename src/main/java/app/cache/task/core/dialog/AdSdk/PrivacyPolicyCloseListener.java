/*
 * Handles the close control of the privacy policy screen. It sends "lp_app_privacy_click_close"
 * with the activity's O0OOoŨO0OOoચŨ value and then finishes that activity, in the same order as
 * the detail screen's close handler.
 */
package app.cache.task.core.dialog.AdSdk;

import android.view.View;

import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity;

import screen.Placeholder.Placeholder.event.CommonUtils;

public class PrivacyPolicyCloseListener implements View.OnClickListener {
    public final AppPrivacyPolicyActivity activity;

    public PrivacyPolicyCloseListener(AppPrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.sendEvent("lp_app_privacy_click_close", activity.O0OOoŨO0OOoચŨ);
        activity.finish();
    }
}
