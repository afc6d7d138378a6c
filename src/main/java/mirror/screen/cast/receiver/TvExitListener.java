package mirror.screen.cast.receiver;

import cn.synenia.jkf.screenshare.phone.dialog.TipDialog;
import cn.synenia.jkf.tvscreen.TvScreenActivity$4;

//结束提示对话框点击监听器
public class TvExitListener implements TipDialog.TipDialogListener {
    public final TvScreenActivity$4 activity;

    public TvExitListener(TvScreenActivity$4 listener) {
        this.activity = listener;
    }

    /**
     * Confirm and cancel both finish the activity, so dismissing the tip still leaves the screen.
     */
    @Override
    public void onConfirm() {
        this.activity.this$0.finish();
    }

    @Override
    public void cancel() {
        this.activity.this$0.finish();
    }
}
