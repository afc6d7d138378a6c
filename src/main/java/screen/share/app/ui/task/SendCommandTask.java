/*
 * Sends one command with code 24576 and no payload over the talk activity's connection, reached
 * through the handler's outer-instance reference.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;

public final class SendCommandTask implements Runnable {
    public final WirelessTalkActivity.TalkHandler parent;

    public SendCommandTask(WirelessTalkActivity.TalkHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.this$0.connection.sendData(24576, null, 0, 0);
    }
}
