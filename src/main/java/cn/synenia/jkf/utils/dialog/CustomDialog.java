package cn.synenia.jkf.utils.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import cn.synenia.jkf.screenshare.phone.R;

/**
 * A confirm prompt: textTip holds the message, OK and Cancel go to listener, then the dialog
 * closes. The views exist from the constructor on, so text can be posted through handler before
 * the first show.
 */
public class CustomDialog extends AppCompatDialog {
    public final TextView textTip;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public DialogListener listener;

    public CustomDialog(@NonNull Context context) {
        super(context, R.style.TipDialogTheme);
        setContentView(R.layout.dialog_tip);
        textTip = findViewById(R.id.textTip);
        findViewById(R.id.btnOk).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btnCancel).setOnClickListener(this::onViewClicked);
    }

    public interface DialogListener {
        void onOk();

        void onCancel();
    }

    public void onViewClicked(View view) {
        if (listener != null) {
            if (view.getId() == R.id.btnOk) {
                listener.onOk();
            } else {
                listener.onCancel();
            }
        }
        dismiss();
    }
}
