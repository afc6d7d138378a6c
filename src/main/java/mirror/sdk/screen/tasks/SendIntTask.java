/*
 * A Runnable that sends one int, captured at construction, as a 4-byte payload under code 16385.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.MobileScreenActivity;
import app.core.core.controller.CommonUtils;

public final class SendIntTask implements Runnable {
    public final MobileScreenActivity activity;
    public final int value;

    public SendIntTask(MobileScreenActivity mobileScreenActivity, int intValue) {
        activity = mobileScreenActivity;
        value = intValue;
    }

    @Override
    public final void run() {
        // Each run builds a fresh array, so repeated runs never share payload bytes.
        byte[] payload = new byte[4];
        CommonUtils.writeInt32(value, payload, 0);
        activity.socketClient.sendData(16385, payload, 0, 4);
    }
}
