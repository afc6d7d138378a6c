/*
 * Runnable that asks MainActivity to reload the device list of the activity held by the given
 * main-activity listener, with no other work.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import screen.share.app.ui.task.MainActivityListener;

public final class MainRefreshTask implements Runnable {
    
    public final MainActivityListener listener;
    
    
    @Override
    public final void run() {
        MainActivity.refreshDevices(listener.activity);
    }

    
    public MainRefreshTask(MainActivityListener listener) {
        this.listener = listener;
    }
}
