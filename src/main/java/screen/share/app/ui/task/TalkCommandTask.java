/*
 * Runnable that sends one fixed command over the connection of the wireless talk activity passed
 * to its constructor, each time it runs.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;

public final class TalkCommandTask implements Runnable {
    
    public final WirelessTalkActivity activity;
    
    
    @Override
    public final void run() {
        // Command 24576 carries no payload
        activity.connection.sendData(24576, null, 0, 0);
    }
    
    public TalkCommandTask(WirelessTalkActivity wirelesstalkactivity) {
        activity = wirelesstalkactivity;
    }
}
