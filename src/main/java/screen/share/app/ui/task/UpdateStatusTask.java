/*
 * Runnable that calls the activity's updateStatus while holding the static state lock. This
 * serializes the call with any other code that takes the same lock.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.MainActivity$6;

import java.util.Objects;
import java.util.concurrent.locks.Lock;

public final class UpdateStatusTask implements Runnable {
    public final MainActivity$6 owner;

    public UpdateStatusTask(MainActivity$6 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MainActivity$6 listener = this.owner;
        Objects.requireNonNull(listener);
        Lock lock = MainActivity.stateLock;
        lock.lock();
        try {
            listener.this$0.updateStatus();
        } catch (Throwable e) {
            MainActivity.stateLock.unlock();
            throw e;
        }
        lock.unlock();
    }
}
