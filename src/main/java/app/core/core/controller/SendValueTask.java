/*
 * Runnable that wraps one int in a four-byte buffer and sends it through the activity's
 * controlManager with code 16397.
 */
package app.core.core.controller;

import cn.synenia.jkf.controller.ControllerActivity;

public final class SendValueTask implements Runnable {
    public final ControllerActivity activity;
    public final int value;
    public SendValueTask(ControllerActivity activity, int value) { this.activity = activity; this.value = value; }
    @Override public void run() {
        // the value goes out as a single 4-byte int
        byte[] data = new byte[4];
        CommonUtils.writeInt32(value, data, 0);
        // Length 4 matches the buffer, so the whole value is sent.
        activity.controlManager.sendData(16397, data, 0, 4);
    }
}
