/*
 * Sends the stored integer code over the talk activity's connection as a 4-byte payload with
 * message type 24578.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;

import app.core.core.controller.CommonUtils;

public final class SendCodeBytesTask implements Runnable {
    public final WirelessTalkActivity activity;
    public final int code;

    @Override
    public final void run() {
        WirelessTalkActivity wirelessTalkActivity = this.activity;
        int n = this.code;
        // Four bytes hold exactly one 32-bit value; writeInt32 fills them from offset 0.
        byte[] byArray = new byte[4];
        CommonUtils.writeInt32(n, byArray, 0);
        // The length passed is byArray.length, so the whole 4-byte buffer is sent.
        wirelessTalkActivity.connection.sendData(24578, byArray, 0, byArray.length);
    }

    public SendCodeBytesTask(WirelessTalkActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }
}
