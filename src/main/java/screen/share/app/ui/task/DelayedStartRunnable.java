/*
 * When run, schedules a StaticCallRunnable for the same listener to run 2500 ms later on a new
 * Handler.
 */
package screen.share.app.ui.task;

import android.os.Handler;

import cn.synenia.jkf.screenshare.phone.MainActivity$15;

import java.util.Objects;

public final class DelayedStartRunnable implements Runnable {
    public final MainActivity$15 listener;

    @Override
    public final void run() {
        // Fails fast here with a NullPointerException instead of later inside the delayed task.
        Objects.requireNonNull(this.listener);
        // new Handler() binds to the current thread's Looper, so run this on a thread that has
        // one.
        new Handler().postDelayed(new StaticCallRunnable(this.listener), 2500L);
    }

    public DelayedStartRunnable(MainActivity$15 listener) {
        this.listener = listener;
    }
}
