/*
 * Handles the give-up button of AppDialog. It dismisses the dialog first and then sends the
 * "lp_app_dialog_click_giveup" event with the dialog's downloadId.
 */
package app.cache.task.core.dialog.AdSdk;

import android.view.View;

import screen.Placeholder.Placeholder.event.CommonUtils;

public class GiveUpClickListener implements View.OnClickListener {
    public final AppDialog dialog;

    public GiveUpClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        CommonUtils.sendEvent("lp_app_dialog_click_giveup", dialog.downloadId);
    }
}
