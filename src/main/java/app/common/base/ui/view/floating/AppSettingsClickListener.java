/*
 * Click handler that sends the user to this app's details page in system Settings, shows a long
 * toast for Bluetooth or audio-recording requests, then closes the dialog.
 */
package app.common.base.ui.view.floating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.core.core.controller.CommonUtils;
import cn.synenia.jkf.screenshare.phone.R;

public final class AppSettingsClickListener implements View.OnClickListener {

    public final Activity activity;

    public final String type;

    public final Dialog dialog;

    public AppSettingsClickListener(Activity activity, String type, Dialog dialog) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        String type = this.type;
        Dialog dialog = this.dialog;
        // The "package:" URI is built from the running app's own package name, which picks whose
        // details page opens.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
        // Only these two exact type strings produce a toast, and any other type opens Settings
        // silently; type must be non-null.
        if (type.equals("BLUETOOTH")) {
            CommonUtils.showLongToast(activity, activity.getString(R.string.enable_bluetooth));
        }
        if (type.equals("RECORD_AUDIO OF CL_SCREEN")) {
            CommonUtils.showLongToast(activity, activity.getString(R.string.enable_audio));
        }
        // The dialog is closed only after the settings intent has been launched.
        dialog.dismiss();
    }
}
