/*
 * Pushes the activity's current discovered-device list into the device fragment, then moves the
 * first view pager to page index 1, so the list is refreshed before the page switch.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.controller.fragment.DeviceFragment;
import cn.synenia.jkf.screenshare.phone.FirstActivity;

public final class SwitchToDeviceTask implements Runnable {
    public final FirstActivity.DiscoveryListener parent;
    public final DeviceFragment fragment;

    public SwitchToDeviceTask(FirstActivity.DiscoveryListener parent, DeviceFragment fragment) {
        this.parent = parent;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FirstActivity.DiscoveryListener parentRef = parent;
        fragment.updateDevices(parentRef.this$0.listeners);
        parentRef.this$0.firstViewPager.setCurrentItem(1);
    }
}
