package core.shared.base.activity.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import app.screen.Placeholder.module.settings.SettingsManager;
import cn.synenia.jkf.screenshare.phone.LaunchActivity;
import screen.share.app.ui.task.OpenFirstActivityTask;

/**
 * OK on the agreement dialog: stores the "agreement" flag, closes the dialog and opens the home
 * screen a second later, as later starts do.
 */
public class AgreementClickListener implements View.OnClickListener {
    public final LaunchActivity activity;
    public final Dialog dialog;

    public AgreementClickListener(LaunchActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SettingsManager.getInstance(activity).putBoolean2("agreement", true);
        dialog.dismiss();
        new Handler().postDelayed(new OpenFirstActivityTask(activity), 1000);
    }
}
