package cn.synenia.jkf.screenshare.phone.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.screenshare.phone.R;

/**
 * A two-button prompt. Set message, title, okText and listener before the first show, because
 * onCreate reads them.
 */
public class TipDialog extends AppCompatDialog {
    @BindView(R.id.btnOk)
    public Button btnOk;
    @BindView(R.id.btnCancel)
    public Button btnCancel;
    @BindView(R.id.textTip)
    public TextView textTip;
    @BindView(R.id.dividingVertical)
    public View dividingVertical;
    @BindView(R.id.dividingTitle)
    public View dividingTitle;
    @BindView(R.id.text_title)
    public TextView text_title;
    @BindView(R.id.layoutMain)
    public ConstraintLayout layoutMain;

    public String message;
    public String title;
    public String okText;

    public Context context;
    public TipDialogListener listener;

    public TipDialog(@NonNull Context context) {
        super(context, R.style.TipDialogTheme);
        this.context = context;
    }

    /**
     * Both callbacks default to doing nothing, so callers override only the one they need.
     */
    public interface TipDialogListener {
        default void cancel() {
        }

        ;

        default void onConfirm() {
        }

        ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        ButterKnife.bind(this);
        // A null message leaves the layout's text and color in place.
        if (message != null) {
            textTip.setText(message);
            textTip.setTextColor(context.getResources().getColor(R.color.tip_text_color));
        }
        if (title != null) {
            text_title.setText(title);
        }
        if (okText != null) {
            btnOk.setText(okText);
        }
    }

    @OnClick({R.id.btnCancel, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                if (listener != null) {
                    listener.cancel();
                }
                break;
            case R.id.btnOk:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
        // The dialog closes after either button, with or without a listener, and only after the
        // callback returns.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // This must follow super.show(). The first show runs onCreate, and until then textTip is
        // unbound. Reapplying on each show picks up a message changed between shows.
        if (message != null) {
            textTip.setText(message);
        }
    }

}
