/*
 * Runnable that gives a device fragment the activity's listeners and then switches the activity's
 * pager to another page.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.controller.fragment.DeviceFragment;
import cn.synenia.jkf.screenshare.phone.FirstActivityRefreshListener;

public final class AppDialog implements Runnable {
    
    public final FirstActivityRefreshListener listener;
    
    public final DeviceFragment fragment;
    
    
    @Override
    public final void run() {
        fragment.setListeners(listener.activity.listeners);
        // The listeners are attached before the page switch, so they are already in place when
        // index 1, the second page, becomes current.
        listener.activity.firstViewPager.setCurrentItem(1);
    }
    
    public AppDialog(FirstActivityRefreshListener listener,
                     DeviceFragment fragment) {
        this.listener = listener;
        this.fragment = fragment;
    }
}
