/*
 * Sends two payload-free commands over the talk activity's connection, 24577 and then 8199, in
 * that order each time it runs.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;

public final class SendStartCommandsTask implements Runnable {
    public final WirelessTalkActivity.TalkHandler parent;

    public SendStartCommandsTask(WirelessTalkActivity.TalkHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WirelessTalkActivity.TalkHandler parentRef = parent;
        parentRef.this$0.connection.sendData(24577, null, 0, 0);
        parentRef.this$0.connection.sendData(8199, null, 0, 0);
    }
}
