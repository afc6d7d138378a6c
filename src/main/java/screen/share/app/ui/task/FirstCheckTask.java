/*
 * Runnable that reconnects the activity's client only when it currently has no connection and the
 * activity is resumed.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

public final class FirstCheckTask implements Runnable {
    public final FirstActivity activity;

    public FirstCheckTask(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With a live connection or a non-resumed activity the task does nothing at all.
        if (activity.client.connection == null && activity.isResumed) {
            activity.notifyDisconnected();
            activity.client.connect();
        }
    }
}
