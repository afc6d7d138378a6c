package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity$1;

public final class SendStartCommandsTask implements Runnable {
    public final WirelessTalkActivity$1 parent;

    public SendStartCommandsTask(WirelessTalkActivity$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WirelessTalkActivity$1 parentRef = parent;
        // The two commands go out back to back on the same sender, in this order.
        parentRef.this$0.commandSender.sendCommand(24577, null, 0, 0);
        parentRef.this$0.commandSender.sendCommand(8199, null, 0, 0);
    }
}
