/*
 * Runnable that resets the activity's receiver list, then starts a device search and binds the
 * screen service, in that order.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;


import java.util.concurrent.CopyOnWriteArrayList;

public final class MainResetTask implements Runnable {
    public final MainActivity activity;

    public MainResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // An existing list is cleared in place; a new copy-on-write list is made only when none
        // exists, so the field is non-null before the search starts.
        if (activity.receivers != null) {
            activity.receivers.clear();
        } else {
            activity.receivers = new CopyOnWriteArrayList<>();
        }
        activity.searchDevices();
        activity.bindScreenService();
    }
}
