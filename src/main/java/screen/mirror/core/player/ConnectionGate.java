/*
 * Tears down the mirroring session by releasing the activity's screen and then its mirror session.
 * Both steps run while holding the static MobileScreenActivity.frameLock, so they can't overlap
 * other code that holds that lock. The finally block unlocks even when a release throws.
 */
package screen.mirror.core.player;

import cn.synenia.jkf.tvscreen.MobileScreenActivity;
import cn.synenia.jkf.tvscreen.MobileScreenCallback;
import screen.mirror.core.session.ScreenSessionListener;

import java.util.Objects;
import java.util.concurrent.locks.Lock;

public final class ConnectionGate implements Runnable {
    public final MobileScreenCallback callback;

    @Override // java.lang.Runnable
    public final void run() {
        ScreenSessionListener screenSessionListener = callback;
        // Throws NullPointerException at once when no callback was given.
        Objects.requireNonNull(screenSessionListener);
        Lock lock = MobileScreenActivity.frameLock;
        lock.lock();
        try {
            screenSessionListener.activity.releaseScreen();
            screenSessionListener.activity.mirrorSession.release();
        } finally {
            MobileScreenActivity.frameLock.unlock();
        }
    }

    public ConnectionGate(MobileScreenCallback mobileScreenCallback) {
        this.callback = mobileScreenCallback;
    }
}
