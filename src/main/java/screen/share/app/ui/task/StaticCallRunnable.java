/*
 * Calls MainActivity.dismissProgressDialog for the activity held by the MainActivity$15 listener.
 * DelayedStartRunnable schedules it 2500 ms after its own run.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.MainActivity$15;

public final class StaticCallRunnable implements Runnable {
    public final MainActivity$15 listener;

    @Override
    public final void run() {
        // The static call takes the activity as its argument, so the listener only supplies that
        // reference.
        MainActivity.dismissProgressDialog(this.listener.this$0);
    }

    public StaticCallRunnable(MainActivity$15 listener) {
        this.listener = listener;
    }
}
