/*
 * An incoming-request dialog with decline and confirm buttons that declines on its own after
 * timeoutMillis. onStart posts the timeout, and dismiss clears every pending post on the handler.
 * The buttons and the timeout both report through cancelCallback, which must be an
 * InvitationCancelCallback because each use casts to it.
 */
package cn.synenia.jkf.screenshare.phone.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.screenshare.phone.R;

import app.common.base.ui.view.InvitationCancelCallback;
import app.common.base.ui.view.floating.InvitationCancelListener;

public class InvitationDialog extends AppCompatDialog {

    public Context context;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Bound to the looper of the thread that constructs the dialog, so the timeout runs on that
     * thread.
     */
    public Handler handler = new Handler();
    //超时时长（毫秒）
    public int timeoutMillis = 15000;
    public String name;
    public CancelCallback cancelCallback;

    public interface CancelCallback {
    }

    public InvitationDialog(Context context, CancelCallback cancelCallback) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invitaion);
        ButterKnife.bind(this);

        // name must be set before the first show, since onCreate reads it only once.
        if (name != null) {
            tvTitle.setText(context.getString(R.string.tip_request, name));
        }

        setOnCancelListener(new InvitationCancelListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new timeout is posted on every start. It acts only if the dialog is still showing, and
        // then counts as a decline.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                    if (cancelCallback != null) {
                        ((InvitationCancelCallback) cancelCallback).onRejected();
                    }
                }
            }
        }, timeoutMillis);
    }

    @OnClick({R.id.btn_decline, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_decline:
                if (cancelCallback != null) {
                    ((InvitationCancelCallback) cancelCallback).onRejected();
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                // Confirm passes acceptance to the callback's activity before the dialog closes.
                if (cancelCallback != null) {
                    ((InvitationCancelCallback) cancelCallback).activity.acceptInvitation();
                }
                dismiss();
                break;
        }
    }

}
