/*
 * Runnable that reloads the main activity's device list and then refreshes the displayed device
 * status, but only when the given device has the same ip as the connection manager's current
 * device.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.MainActivityDeviceListener;

import java.util.Objects;

import lib.core.common.device.list.adapter.DeviceInfo;

public final class MainDeviceRefreshTask implements Runnable {
    
    public final MainActivityDeviceListener listener;
    public final DeviceInfo.ClientConfig device;
    
    
    @Override
    public final void run() {
        MainActivityDeviceListener currentListener = listener;
        DeviceInfo.ClientConfig changed = device;
        
        MainActivity.refreshDevices(currentListener.activity);
        
        DeviceInfo.ClientConfig current = currentListener.activity.connectionManager.currentDevice;
        // Objects.equals treats two null ips as equal, so a device without an ip matches a current
        // device without one; with no current device, no status update happens.
        if (current!= null && Objects.equals(changed.ip, current.ip)) {
            currentListener.activity.updateDeviceStatus();
        }
    }
    
    public MainDeviceRefreshTask(MainActivityDeviceListener listener,
                                 DeviceInfo.ClientConfig device) {
        this.listener = listener;
        this.device = device;
    }
}
