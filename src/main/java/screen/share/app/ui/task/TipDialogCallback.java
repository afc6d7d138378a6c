/*
 * Connects a TipDialog to the talk screen: confirming and cancelling both finish the
 * WirelessTalkActivity behind the TalkProcessor, so either choice closes the screen.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;
import cn.synenia.jkf.screenshare.phone.dialog.TipDialog;

public class TipDialogCallback implements TipDialog.TipDialogListener {
    public final WirelessTalkActivity.TalkProcessor owner;

    public TipDialogCallback(WirelessTalkActivity.TalkProcessor wirelessTalkActivity) {
        this.owner = wirelessTalkActivity;
    }

    @Override
    public void onConfirm() {
        this.owner.this$0.finish();
    }

    @Override
    public void cancel() {
        this.owner.this$0.finish();
    }
}
