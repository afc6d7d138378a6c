/*
 * Runnable meant for a background thread: it waits one second, then posts an
 * AutoClickScreenRunnable for the same MainActivity onto that activity's UI thread.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;

import java.util.Objects;

public final class DelayedUiTask implements Runnable {
    public final MainActivity activity;

    public DelayedUiTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.base/java.lang.Runnable#run()
    public final void run() {
        MainActivity mainActivity = activity;
        // Fails with NullPointerException before sleeping if no activity was given.
        Objects.requireNonNull(mainActivity);
        try {
            // Blocks the calling thread for 1000 ms; if interrupted, the stack trace is printed
            // and the UI post still goes ahead.
            Thread.sleep(1000L);
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
        mainActivity.runOnUiThread(new AutoClickScreenRunnable(mainActivity));
    }
}
