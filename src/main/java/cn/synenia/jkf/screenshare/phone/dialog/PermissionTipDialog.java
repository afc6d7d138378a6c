/*
 * A tip dialog with a title and a message that cannot be cancelled, placed at the top of the
 * screen with a fixed vertical offset.
 */
package cn.synenia.jkf.screenshare.phone.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import cn.synenia.jkf.screenshare.phone.R;

public class PermissionTipDialog extends AppCompatDialog {

    public PermissionTipDialog(Context context, String message, String title, boolean useNavibar) {
        super(context, R.style.PermissionDialog);

        setContentView(R.layout.dialog_permission);
        TextView tvDialogTitle = findViewById(R.id.tv_dialog_title);
        TextView tvDialogContent = findViewById(R.id.tv_dialog_content);

        tvDialogTitle.setText(title);
        tvDialogContent.setText(message);


        // Neither back presses nor outside touches close it, so it goes away only through a
        // dismiss call.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.gravity = Gravity.TOP;

            // The offset is in pixels. With useNavibar it is the status bar height plus 100, so a
            // 72 px bar gives 172. If the platform dimen is not found, getIdentifier returns 0 and
            // only 100 is used.
            int y = 0;
            if (useNavibar) {
                @SuppressLint("DiscouragedApi")
                int statusBarResId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (statusBarResId > 0) {
                    y += context.getResources().getDimensionPixelSize(statusBarResId);
                }
                y += 100;
            } else {

                y = 100;
            }
            lp.y = y;
            dialogWindow.setAttributes(lp);
        }
    }
}
