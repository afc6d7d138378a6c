/*
 * Shared stateless Runnable that blocks until the static connect lock is free, then releases it
 * straight away without doing any other work.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

public final class DownloadHandler implements Runnable {

    public static final DownloadHandler INSTANCE = new DownloadHandler();

    @Override
    public final void run() {
        // 等待当前持有该锁的操作结束
        FirstActivity.connectLock.lock();
        FirstActivity.connectLock.unlock();
    }
}
