/*
 * Sends the activity's capture orientation over its connection as a 4-byte payload with message
 * type 8202.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;

import app.core.core.controller.CommonUtils;

public final class SendDeviceBytesTask implements Runnable {
    public final WirelessTalkActivity activity;

    @Override
    public final void run() {
        WirelessTalkActivity wirelessTalkActivity = this.activity;
        byte[] byArray = new byte[4];
        // captureOrientation is read when the task runs, not when it is built, so the value sent
        // is the latest one.
        CommonUtils.writeInt32(wirelessTalkActivity.captureOrientation, byArray, 0);
        wirelessTalkActivity.connection.sendData(8202, byArray, 0, byArray.length);
    }

    public SendDeviceBytesTask(WirelessTalkActivity activity) {
        this.activity = activity;
    }
}
