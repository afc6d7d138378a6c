/*
 * Performs one follow-up step on MainActivity chosen by an action code. The steps are connection
 * and screen-code result toasts, a state change, closing the progress, waiting or notice dialog, a
 * version rule that can drop the connected device, and re-handling the launch intent. Case 12
 * blocks its thread for a second before posting MainActivityUiRunnable with runOnUiThread, so
 * running it on the UI thread would freeze the screen for that second.
 */
package cn.synenia.jkf.screenshare.phone;

import android.app.Dialog;
import android.text.TextUtils;

import connection.ConnectionInfo;
import storage.KeyValueStore;
import toast.ToastUtils;

public final class MainActivityActionRunnable implements Runnable {
    public final int action;
    public final MainActivity mainActivity;

    public MainActivityActionRunnable(MainActivity mainActivity, int action) {
        this.action = action;
        this.mainActivity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        MainActivity mainActivity = this.mainActivity;
        switch (action) {
            case 0:
                boolean flagCase0 = MainActivity.sFlag;
                ToastUtils.showToast(mainActivity, mainActivity.getString(R.string.str_toast_connect_fail));
                return;
            case 1:
                boolean flagCase1 = MainActivity.sFlag;
                // Case 1 moves the activity to state 7 through updateState.
                mainActivity.updateState(7);
                return;
            case 2:
                Dialog dialog = mainActivity.progressDialog;
                // Each dismiss branch checks for null and isShowing first, so it does nothing when
                // the dialog was never created or is already closed.
                if (dialog != null && dialog.isShowing()) {
                    mainActivity.progressDialog.dismiss();
                }
                return;
            case 3:
                boolean flagCase3 = MainActivity.sFlag;
                ToastUtils.showToast(mainActivity, mainActivity.getString(R.string.str_screen_code_connect_false));
                return;
            case 4:
                boolean flagCase4 = MainActivity.sFlag;
                ToastUtils.showToast(mainActivity, mainActivity.getString(R.string.str_screen_code_connect_false));
                return;
            case 5:
                boolean flagCase5 = MainActivity.sFlag;
                ToastUtils.showToast(mainActivity, mainActivity.getString(R.string.str_toast_connect_success));
                return;
            case 6:
                boolean flagCase6 = MainActivity.sFlag;
                String versionType = KeyValueStore.getInstance(mainActivity).getString("kshare_version_type");
                // A missing "kshare_version_type" counts as "kshare_Starter", which never matches
                // the check below. Only an explicit "kshare_co_screeener" value with a connected
                // device leads to the long toast and the disconnect.
                if (versionType == null) {
                    versionType = "kshare_Starter";
                }
                if (versionType.equals("kshare_co_screeener") && mainActivity.connectionManager.connectedDevice != null) {
                    ToastUtils.showLongToast(mainActivity, mainActivity.getString(2131820760));
                    mainActivity.connectionManager.disconnect();
                    return;
                }
                return;
            case 7:
                boolean flagCase7 = MainActivity.sFlag;
                ToastUtils.showToast(mainActivity, mainActivity.getString(R.string.str_screen_code_connect_false));
                return;
            case 8:
                boolean flagCase8 = MainActivity.sFlag;
                ToastUtils.showToast(mainActivity, mainActivity.getString(R.string.str_screen_code_connect_false));
                return;
            case 9:
                boolean flagCase9 = MainActivity.sFlag;
                ToastUtils.showToast(mainActivity, mainActivity.getString(R.string.str_toast_connect_success));
                return;
            case 10:
                Dialog dialog2 = mainActivity.waitingDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    mainActivity.waitingDialog.dismiss();
                }
                return;
            case 11:
                // Discovery stops only when several things hold together: no device is connected,
                // no code is pending, a ConnectionInfo exists that has no target or is not
                // connected, and no reconnect is running. The intent is re-handled in every case,
                // with true as the second argument.
                if (mainActivity.connectionManager.connectedDevice == null && TextUtils.isEmpty(mainActivity.pendingCode)) {
                    ConnectionInfo connectionInfo = mainActivity.connectionInfo;
                    if (connectionInfo != null && (connectionInfo.target == null || !connectionInfo.connected) && !mainActivity.reconnecting) {
                        mainActivity.discoveryHelper.setRunning(false);
                    }
                }
                mainActivity.handleIntent(mainActivity.getIntent(), true);
                return;
            case 12:
                boolean flagCase12 = MainActivity.sFlag;
                try {
                    // If the sleep is interrupted, the stack trace is printed and the hand-off
                    // still runs at once; the interrupt flag is not restored.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mainActivity.runOnUiThread(new MainActivityUiRunnable(mainActivity, 0));
                return;
            default:
                // Codes above 12 close the notice dialog when it exists and is showing.
                Dialog dialog3 = mainActivity.noticeDialog;
                if (dialog3 != null && dialog3.isShowing()) {
                    mainActivity.noticeDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
