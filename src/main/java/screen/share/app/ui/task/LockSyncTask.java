/*
 * Shared runnable that locks then unlocks FirstActivity.connectLock, blocking its thread until any
 * current holder releases it.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

public final class LockSyncTask implements Runnable {

    public static final LockSyncTask instance = new LockSyncTask();

    @Override
    public final void run() {
        FirstActivity.connectLock.lock();
        FirstActivity.connectLock.unlock();
    }
}
