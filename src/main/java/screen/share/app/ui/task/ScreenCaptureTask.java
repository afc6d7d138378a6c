/*
 * Shared runnable that issues a single sendData call, with a null data argument, on the
 * SocketClient singleton each time it runs.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.ScreenshotActivity;

import app.core.net.socket.SocketClient;

public final class ScreenCaptureTask implements Runnable {

    public static final ScreenCaptureTask instance = new ScreenCaptureTask();

    @Override
    public final void run() {
        int flag = ScreenshotActivity.initialFlag;
        SocketClient.getInstance().sendData(20480, null, 0, 0);
    }
}
