/*
 * A Runnable that sends a caller-supplied byte array, whole and unchanged, under code 28672.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.MobileScreenActivity;

public final class SendDataTask implements Runnable {
    public final MobileScreenActivity activity;
    public final byte[] data;

    public SendDataTask(MobileScreenActivity mobileScreenActivity, byte[] bytes) {
        activity = mobileScreenActivity;
        // The array is held by reference, so changes made to it before run executes are sent.
        data = bytes;
    }

    @Override
    public final void run() {
        activity.socketClient.sendData(28672, data, 0, data.length);
    }
}
