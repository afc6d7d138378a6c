/*
 * A Runnable that sends the activity's fitWidth and fitHeight as an 8-byte payload under code
 * 16391.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.MobileScreenActivity;
import app.core.core.controller.CommonUtils;

public final class SendDeviceIdsTask implements Runnable {
    /**
     * 回调中桥接主类
     */
    public final MobileScreenActivity activity;

    public SendDeviceIdsTask(MobileScreenActivity mobileScreenActivity) {
        activity = mobileScreenActivity;
    }

    @Override
    public final void run() {
        // Both values are read when run executes, not when the task is built: width goes at offset
        // 0 and height at 4.
        byte[] payload = new byte[8];
        CommonUtils.writeInt32(activity.fitWidth, payload, 0);
        CommonUtils.writeInt32(activity.fitHeight, payload, 4);
        activity.socketClient.sendData(16391, payload, 0, 8);
    }
}
