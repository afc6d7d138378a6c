/*
 * Shows a failure tip for the mirroring screen. A TipDialog is built on the activity's application
 * context, and its message is chosen from kind. The dialog can't be cancelled. A TipDialogListener
 * bound to the same callback is attached to receive the dialog's response.
 */
package screen.mirror.core.player;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.dialog.TipDialog;
import cn.synenia.jkf.tvscreen.MobileScreenActivity.MobileScreenCallback;
import mirror.screen.cast.receiver.TipDialogListener;

import java.util.Objects;

public final class TipDialogRunnable implements Runnable {
    public final MobileScreenCallback callback;
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        MobileScreenCallback screenSessionListener = callback;
        int i = kind;
        Objects.requireNonNull(screenSessionListener);
        TipDialog confirmDialog = new TipDialog(screenSessionListener.activity.getApplicationContext());
        // Only kind 1 picks the occupied-screen message. Any other value, such as 0 or 2, picks
        // the generic failure message.
        if (i != 1) {
            confirmDialog.message = screenSessionListener.activity.getString(R.string.str_tv_screen_fail);
        } else {
            confirmDialog.message = screenSessionListener.activity.getString(R.string.str_tv_screen_fail_occupy);
        }
        confirmDialog.okText = screenSessionListener.activity.getString(R.string.str_tv_screen_ok);
        // With both cancel paths turned off, back presses and outside taps leave the dialog open.
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.listener = new TipDialogListener(screenSessionListener);
        confirmDialog.show();
    }

    public TipDialogRunnable(MobileScreenCallback mobileScreenCallback, int i) {
        this.callback = mobileScreenCallback;
        this.kind = i;
    }
}
