/*
 * Sends message type 24577 with an empty payload through the connection of the activity that owns
 * the talk handler.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;

public final class SendCommandTask2 implements Runnable {
    public final WirelessTalkActivity.TalkHandler owner;

    @Override
    public final void run() {
        // A null buffer with offset 0 and length 0 marks a command that has no body.
        this.owner.this$0.connection.sendData(24577, null, 0, 0);
    }

    public SendCommandTask2(WirelessTalkActivity.TalkHandler owner) {
        this.owner = owner;
    }
}
