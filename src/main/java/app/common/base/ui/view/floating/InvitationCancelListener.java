/*
 * Cancel listener for an InvitationDialog that reads the dialog's cancelCallback at cancel time
 * and, if one is set, calls cancel on it as an InvitationCancelCallback.
 */
package app.common.base.ui.view.floating;

import android.content.DialogInterface;

import cn.synenia.jkf.screenshare.phone.dialog.InvitationDialog;

import app.common.base.ui.view.InvitationCancelCallback;

public class InvitationCancelListener implements DialogInterface.OnCancelListener {

    public final InvitationDialog dialog;

    public InvitationCancelListener(InvitationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        InvitationDialog.CancelCallback callback = dialog.cancelCallback;
        // A null callback means the cancellation is simply ignored.
        if (callback != null) {
            ((InvitationCancelCallback) callback).cancel();
        }
    }
}
