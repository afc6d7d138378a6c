/*
 * End-prompt dialog listener for the TV screen; confirming and cancelling both finish the activity
 * held by the given StreamListener.
 */
package mirror.screen.cast.receiver;

import cn.synenia.jkf.screenshare.phone.dialog.TipDialog;
import cn.synenia.jkf.tvscreen.TvScreenActivity.StreamListener;

//结束提示对话框点击监听器
public class TvExitListener implements TipDialog.TipDialogListener {
    public final StreamListener activity;

    public TvExitListener(StreamListener listener) {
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
