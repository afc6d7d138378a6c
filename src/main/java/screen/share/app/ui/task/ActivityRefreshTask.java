/*
 * Runnable that asks FirstActivity to reload its device list for the activity held by the given
 * refresh listener, and does nothing else.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;
import cn.synenia.jkf.screenshare.phone.FirstActivityRefreshListener;

public final class ActivityRefreshTask implements Runnable {
    
    public final FirstActivityRefreshListener listener;
    
    
    @Override
    public final void run() {
        FirstActivity.refreshDevices(listener.activity);
    }
    
    public ActivityRefreshTask(FirstActivityRefreshListener listener) {
        this.listener = listener;
    }
}
