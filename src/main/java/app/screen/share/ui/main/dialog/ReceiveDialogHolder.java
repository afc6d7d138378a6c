package app.screen.share.ui.main.dialog;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.dialog.TipDialog;

/**
 * The received-file dialog: title, where the file was saved, Close and Open, both wired by the
 * caller before show(). It is built on the application context, so it shows as an overlay window.
 */
public class ReceiveDialogHolder extends TipDialog {
    public final Button closeButton;
    public final Button openButton;

    public ReceiveDialogHolder(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
        okText = context.getString(R.string.str_open);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        create();
        closeButton = btnCancel;
        closeButton.setText(R.string.str_close);
        openButton = btnOk;
    }
}
