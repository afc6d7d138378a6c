/*
 * Shows a tip dialog about file sharing with a message, a checkbox and cancel and confirm buttons,
 * all bound through ButterKnife in onCreate. Cancel only closes the dialog. Confirm first stores
 * the checkbox state in SettingsManager under fileShareNotRemindKey, then calls the optional
 * OnConfirmListener, and then closes the dialog.
 */
package cn.synenia.jkf.multimedia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.synenia.jkf.multimedia.R;
import cn.synenia.jkf.multimedia.R2;

import screen.common.common.util.ResourceIds;
import app.screen.Placeholder.module.settings.SettingsManager;

/**
 * 文件分享提示弹窗
 */
public class FileShareTipDialog extends AppCompatDialog {

    @BindView (R2.id.tip_text)
    public TextView tipText;
    @BindView (R2.id.checkRemind)
    public CheckBox checkRemind;
    /**
     * Optional callback assigned by the caller; when it stays null, confirm only saves the
     * checkbox state and closes.
     */
    public OnConfirmListener onConfirmListener;
    public Context context;

    public FileShareTipDialog (Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_tip);
        // Must follow setContentView, because binding looks the views up in the layout just set;
        // until it runs, tipText and checkRemind are null.
        ButterKnife.bind(this);
        // Only loads ResourceIds; the value is unused
        int[] resourceIds = ResourceIds.ids;

        tipText.setTextColor(context.getResources()
                                    .getColor(R.color.FF000000));
    }

    @OnClick ({R2.id.cancel,R2.id.confirm})
    public void onViewClicked (View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            this.dismiss();
        } else if (id == R.id.confirm) {
            //记录checkRemind
            SettingsManager settingsManager = SettingsManager.getInstance(context);
            // The checkbox value is written before onConfirm runs, so the setting is stored even
            // if the listener throws.
            settingsManager.putBoolean2(settingsManager.fileShareNotRemindKey, checkRemind.isChecked());
            if (null != onConfirmListener) {
                onConfirmListener.onConfirm();
            }
            this.dismiss();
        }
    }

    public interface OnConfirmListener {
        void onConfirm ();
    }
}
