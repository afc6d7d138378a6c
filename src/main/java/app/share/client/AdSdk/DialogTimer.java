/*
 * Counts down while a file-share dialog is open, showing the remaining whole seconds in its tip
 * title on each tick. When time runs out and the dialog is still showing, it closes the dialog
 * and, if a host is set, sends message 36872 with no payload through the host activity's
 * connection manager.
 */
package app.share.client.AdSdk;

import cn.synenia.jkf.R;
import android.os.CountDownTimer;

import cn.synenia.jkf.fileshare.FileShareDialog;

import screen.share.app.ui.task.FileShareCallback;

public class DialogTimer extends CountDownTimer {
    public final FileShareDialog dialog;

    @Override
    public void onFinish() {
        if (dialog.isShowing()) {
            dialog.dismiss();
            FileShareDialog.ShareHost shareHost = dialog.host;
            if (shareHost != null) {
                // The host must be a FileShareCallback, otherwise this cast throws
                // ClassCastException.
                FileShareCallback host = (FileShareCallback) shareHost;
                host.activity.connectionManager.sendData(
                        36872,
                        null,
                        0,
                        0
                );
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        FileShareDialog dialog = this.dialog;
        // Integer division drops the fraction, so 4999 ms left shows as 4 seconds.
        dialog.startTime = millisUntilFinished / 1000L;
        dialog.tvTipTitle.setText(dialog.context.getString(R.string.str_file_share, String.valueOf(dialog.startTime)));
    }

    public DialogTimer(FileShareDialog theDialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = theDialog;
    }
}
