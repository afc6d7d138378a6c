package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;
import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity$2;
import cn.synenia.jkf.screenshare.phone.dialog.TipDialog;

/**
 * Each run builds a new TipDialog on the outer WirelessTalkActivity and replaces the dialog held
 * in tipDialog.
 */
public final class ShowTipDialogTask implements Runnable {
    public final WirelessTalkActivity$2 owner;

    @Override
    public final void run() {
        owner.this$0.tipDialog = new TipDialog(owner.this$0);
        WirelessTalkActivity wirelessTalkActivity = owner.this$0;
        wirelessTalkActivity.tipDialog.message = wirelessTalkActivity.getString(2131820920);
        WirelessTalkActivity wirelessTalkActivity2 = owner.this$0;
        wirelessTalkActivity2.tipDialog.okText = wirelessTalkActivity2.getString(2131820895);
        // The back key and touches outside the dialog cannot dismiss it, so the user has to answer
        // through it.
        owner.this$0.tipDialog.setCancelable(false);
        owner.this$0.tipDialog.setCanceledOnTouchOutside(false);
        owner.this$0.tipDialog.callback = new TipDialogCallback(owner);
        owner.this$0.tipDialog.show();
    }

    public ShowTipDialogTask(WirelessTalkActivity$2 owner) {
        this.owner = owner;
    }
}
