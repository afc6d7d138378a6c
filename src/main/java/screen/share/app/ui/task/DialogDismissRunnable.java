/*
 * Closes the held activity's invitationDialog when run, if that dialog exists and is showing.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;

public final class DialogDismissRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        // Both checks keep run harmless when no dialog was created or it was already closed.
        if (this.activity.invitationDialog != null && this.activity.invitationDialog.isShowing()) {
            this.activity.invitationDialog.dismiss();
        }
    }

    public DialogDismissRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
