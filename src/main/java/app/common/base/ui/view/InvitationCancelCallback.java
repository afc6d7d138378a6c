package app.common.base.ui.view;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.dialog.InvitationDialog;

/**
 * The invitation dialog's callback: accepting goes through activity.acceptInvitation; declining,
 * the 15 s timeout and a cancel (back) all answer the receiver with a refusal.
 */
public class InvitationCancelCallback implements InvitationDialog.CancelCallback {
    public final MainActivity activity;

    public InvitationCancelCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onRejected() {
        activity.sendInvitationAnswer(0);
    }

    public void cancel() {
        onRejected();
    }
}
