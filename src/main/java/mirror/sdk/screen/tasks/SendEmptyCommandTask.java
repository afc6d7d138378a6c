/*
 * A Runnable that sends code 28673 with no payload: null data, offset 0 and length 0.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.MobileScreenActivity;

public final class SendEmptyCommandTask implements Runnable {
    /**
     * 回调中桥接主类
     */
    public final MobileScreenActivity activity;

    public SendEmptyCommandTask(MobileScreenActivity mobileScreenActivity) {
        activity = mobileScreenActivity;
    }

    @Override
    public final void run() {
        activity.socketClient.sendData(28673, null, 0, 0);
    }
}
