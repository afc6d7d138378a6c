/*
 * Passes FirstActivity's listeners to the fragment's device list, then stops the search and closes
 * the connection on the activity. The list is updated before the search stops.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.controller.fragment.DeviceFragment;
import cn.synenia.jkf.screenshare.phone.FirstActivity;

public final class DeviceListRefreshTask implements Runnable {
    public final FirstActivity owner;
    public final DeviceFragment fragment;

    @Override
    public final void run() {
        fragment.updateDevices(owner.listeners);
        
        owner.stopSearch();
        owner.closeConnection();
    }

    public DeviceListRefreshTask(FirstActivity activity, DeviceFragment fragment) {
        this.owner = activity;
        this.fragment = fragment;
    }
}
