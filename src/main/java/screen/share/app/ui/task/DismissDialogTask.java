/*
 * Dismisses the main activity's progress dialog; it checks for null and isShowing first, so
 * running it when no dialog is up does nothing.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;

public final class DismissDialogTask implements Runnable {
    public final MainActivity activity;

    public DismissDialogTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = activity;
        if (mainActivity.progressDialog != null && mainActivity.progressDialog.isShowing()) {
            mainActivity.progressDialog.dismiss();
        }
    }
}
