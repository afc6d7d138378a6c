/*
 * Dialog listener for the end prompt in which both confirming and cancelling finish the activity
 * held by the given MobileScreenCallback, so either choice closes the screen.
 */
package mirror.screen.cast.receiver;

import cn.synenia.jkf.screenshare.phone.dialog.TipDialog;
import cn.synenia.jkf.tvscreen.MobileScreenActivity.MobileScreenCallback;

//结束提示对话框点击监听器
public class TipDialogListener implements TipDialog.TipDialogListener {
    public final MobileScreenCallback activity;

    public TipDialogListener(MobileScreenCallback listener) {
        this.activity = listener;
    }

    @Override
    public void onConfirm() {
        this.activity.activity.finish();
    }

    @Override
    public void cancel() {
        this.activity.activity.finish();
    }
}
