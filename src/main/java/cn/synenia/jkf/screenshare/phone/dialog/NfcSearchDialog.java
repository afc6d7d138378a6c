/*
 * A searching dialog that closes itself after timeoutMillis (5000 ms) if it is still showing.
 * onStart posts the timeout on the main looper, and dismiss removes every pending post, so a
 * dialog that was closed earlier never triggers it.
 */
package cn.synenia.jkf.screenshare.phone.dialog;

import AdSdk.log.core.AdLog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDialog;

import cn.synenia.jkf.screenshare.phone.R;

import screen.share.app.ui.task.NfcSearchDialogListener;
import app.core.core.controller.CommonUtils;

public class NfcSearchDialog extends AppCompatDialog {

    public Handler handler = new Handler(Looper.getMainLooper());
    public int timeoutMillis = 5000;
    public Callback callback;

    public interface Callback {

    }

    public NfcSearchDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing after super.dismiss cancels the timeout, whether the dialog is closed by the
        // user or by the timeout itself.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_nfcsearch);
    }

    @Override
    public void onStart() {
        super.onStart();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity ownerActivity = getOwnerActivity();

                if (isShowing()) {
                    AdLog.tag("dev").debug("dismiss");
                    dismiss();
                    // On timeout, a non-null callback must be an NfcSearchDialogListener: its
                    // activity's nfcSearching flag is cleared and a not-found toast is shown.
                    if (callback != null) {
                        NfcSearchDialogListener listener = (NfcSearchDialogListener) callback;
                        listener.activity.nfcSearching = false;
                        CommonUtils.showShortToast(listener.activity, listener.activity.getString(R.string.not_find_device));
                    }
                }
            }
        }, timeoutMillis);
    }
}
