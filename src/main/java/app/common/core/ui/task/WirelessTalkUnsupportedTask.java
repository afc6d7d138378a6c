/*
 * Runnable that tells the user wireless talk is not supported. It builds a new TipDialog on the
 * talk activity, stores it in the activity's tipDialog field, fills in the message and OK text,
 * and shows it.
 */
package app.common.core.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;
import cn.synenia.jkf.screenshare.phone.dialog.TipDialog;

import screen.share.app.ui.task.TipDialogCallback;

public final class WirelessTalkUnsupportedTask implements Runnable {
    public final WirelessTalkActivity.TalkProcessor owner;

    @Override
    public final void run() {
        owner.this$0.tipDialog = new TipDialog(owner.this$0);
        WirelessTalkActivity wirelessTalkActivity = owner.this$0;
        wirelessTalkActivity.tipDialog.message = wirelessTalkActivity.getString(R.string.str_wireless_talk_not_support);
        WirelessTalkActivity wirelessTalkActivity2 = owner.this$0;
        wirelessTalkActivity2.tipDialog.okText = wirelessTalkActivity2.getString(R.string.str_tv_screen_ok);
        // With both cancel flags off, neither Back nor an outside tap dismisses the dialog, so the
        // user must answer through the TipDialogCallback bound to this processor.
        owner.this$0.tipDialog.setCancelable(false);
        owner.this$0.tipDialog.setCanceledOnTouchOutside(false);
        owner.this$0.tipDialog.listener = new TipDialogCallback(owner);
        owner.this$0.tipDialog.show();
    }

    public WirelessTalkUnsupportedTask(WirelessTalkActivity.TalkProcessor owner) {
        this.owner = owner;
    }
}
