package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;
import cn.synenia.jkf.screenshare.phone.FirstActivityDeviceListener;

import lib.core.common.device.list.adapter.DeviceInfo;

/**
 * Refreshes the device list, then renames the current device if its key matches this update.
 */
public final class DeviceUpdateTask implements Runnable {
    
    public final FirstActivityDeviceListener listener;
    public final String deviceKey;
    public final DeviceInfo.ClientConfig update;
    
    
    @Override
    public final void run() {
        String key = deviceKey;
        DeviceInfo.ClientConfig updated = update;
        
        FirstActivity.refreshDevices(listener.activity);
        
        DeviceInfo.ClientConfig current = listener.activity.client.currentDevice;
        // A null key never matches, but a null ip or name on the current device makes
        // equals throw.
        if (current!= null && current.ip.equals(key)) {
            // Only take over the name when it has changed
            if (!current.name.equals(updated.name)) {
                current.name = updated.name;
            }
        }
    }
    
    public DeviceUpdateTask(FirstActivityDeviceListener listener,
                            String deviceKey,
                            DeviceInfo.ClientConfig update) {
        this.listener = listener;
        this.deviceKey = deviceKey;
        this.update = update;
    }
}
