/*
 * Click handler that closes its dialog and then, unless the request type is Bluetooth or the
 * audio-recording screen, shows a short toast built from the enable_location string.
 */
package app.common.base.ui.view.floating;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.core.core.controller.CommonUtils;
import cn.synenia.jkf.screenshare.phone.R;

public final class ActionDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final String type;
    public final Activity activity;

    public ActionDialogClickListener(Dialog dialog, String type, Activity activity) {
        this.dialog = dialog;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        String type = this.type;
        Activity activity = this.activity;
        // The dialog is always dismissed first, whatever the type; type must be non-null because
        // equals is called on it. Example: "CAMERA" gets the toast, "BLUETOOTH" does not.
        dialog.dismiss();
        // Bluetooth and audio recording requests show no hint here
        if (!type.equals("BLUETOOTH") && !type.equals("RECORD_AUDIO OF CL_SCREEN")) {
            CommonUtils.showShortToast(activity, activity.getString(R.string.enable_location));
        }
    }
}
