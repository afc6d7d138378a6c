/*
 * A message dialog that closes itself after timeoutMillis and then calls callback.onTimeout.
 * message must be set before the first show, because onCreate copies it into the text view only
 * once.
 */
package cn.synenia.jkf.screenshare.phone.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import cn.synenia.jkf.screenshare.phone.R;

public class ProgressDialog extends AppCompatDialog {

    public Handler handler = new Handler(Looper.getMainLooper());
    public int timeoutMillis = 5000;
    public TextView messageView;
    public String message;
    public Callback callback;

    public interface Callback {
        void onTimeout();
    }

    public ProgressDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes the pending timeout, so onTimeout fires only for a dialog that is still showing
        // when the delay ends.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_progress);

        messageView = findViewById(R.id.tv_message);
        messageView.setText(message);
    }

    @Override
    public void onStart() {
        super.onStart();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity ownerActivity = getOwnerActivity();
                // The timeout acts only while an owner activity exists and is neither finishing
                // nor destroyed; with no owner activity the dialog stays open.
                if (ownerActivity != null && !ownerActivity.isFinishing() && !ownerActivity.isDestroyed()) {
                    if (isShowing()) {
                        dismiss();
                        if (callback != null) callback.onTimeout();
                    }
                }
            }
        }, timeoutMillis);
    }
}
