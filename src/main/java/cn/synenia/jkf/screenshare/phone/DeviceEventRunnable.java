/*
 * Runs one UI event chosen by an action code. Codes 0 to 2 expect an ActivityHolder target and
 * show the connected device's status, a long toast or a tip dialog. Any other code expects an
 * ActivityWrapper and shows the app name as the status.
 */
package cn.synenia.jkf.screenshare.phone;

import android.content.Context;

import cn.synenia.jkf.screenshare.phone.dialog.TipDialog;
import toast.ToastUtils;

public final class DeviceEventRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DeviceEventRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0:
                // Case 0 needs connectionManager.connectedDevice to be set, or reading its name
                // throws.
                MainActivity mainActivity = ((ActivityHolder) obj).activity;
                MainActivity.showStatus(mainActivity, mainActivity.connectionManager.connectedDevice.name);
                return;
            case 1:
                Context context = ((ActivityHolder) obj).activity;
                ToastUtils.showLongToast(context, context.getString(2131820896));
                return;
            case 2:
                Context context2 = ((ActivityHolder) obj).activity;
                boolean flag = MainActivity.sFlag;
                // The dialog's title and message fields are filled from string resources before
                // show() is called.
                TipDialog tipDialog = new TipDialog(context2);
                tipDialog.title = context2.getString(2131820907);
                tipDialog.message = context2.getString(R.string.str_ok);
                tipDialog.show();
                return;
            default:
                // The target type depends on the code, so pairing a default code with an
                // ActivityHolder throws ClassCastException here.
                MainActivity mainActivity2 = ((ActivityWrapper) obj).activity;
                MainActivity.showStatus(mainActivity2, mainActivity2.getString(R.string.app_name));
                return;
        }
    }
}
