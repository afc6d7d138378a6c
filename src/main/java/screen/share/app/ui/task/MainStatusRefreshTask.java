/*
 * Runnable that reloads the main activity's device list and then refreshes its device status only
 * when the given device shares an ip with the connection manager's current device.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import screen.share.app.ui.task.MainActivityListener;

import java.util.Objects;

import lib.core.common.device.list.adapter.DeviceInfo;

public final class MainStatusRefreshTask implements Runnable {
    
    public final MainActivityListener listener;
    public final DeviceInfo.ClientConfig device;
    
    
    @Override
    public final void run() {
        MainActivityListener currentListener = listener;
        DeviceInfo.ClientConfig changed = device;
        
        // Reloading first means the comparison below sees the current device as it stands after
        // the refresh.
        MainActivity.refreshDevices(currentListener.activity);
        
        DeviceInfo.ClientConfig current = currentListener.activity.connectionManager.currentDevice;
        // Two null ips count as a match.
        if (current!= null && Objects.equals(changed.ip, current.ip)) {
            currentListener.activity.updateDeviceStatus();
        }
    }
    
    public MainStatusRefreshTask(MainActivityListener listener,
                                 DeviceInfo.ClientConfig device) {
        this.listener = listener;
        this.device = device;
    }
}
