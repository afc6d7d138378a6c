/*
 * Runnable that reloads the first activity's device list and then renames the current device if
 * its ip equals the given key. The reload happens before the check, so the comparison and rename
 * apply to the current device as it stands after the reload.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;
import cn.synenia.jkf.screenshare.phone.FirstActivityRefreshListener;

import lib.core.common.device.list.adapter.DeviceInfo;

public final class DeviceNameUpdateTask implements Runnable {
    
    public final FirstActivityRefreshListener listener;
    public final String deviceKey;
    public final String newName;
    
    
    @Override
    public final void run() {
        FirstActivityRefreshListener currentListener = listener;
        String key = deviceKey;
        String name = newName;
        
        FirstActivity.refreshDevices(currentListener.activity);
        
        DeviceInfo.ClientConfig current = currentListener.activity.client.currentDevice;
        // A null key never matches; a null ip or name on the current device throws here or
        // on the next line.
        if (current!= null && current.ip.equals(key)) {
            // The write is skipped when the name already matches; a null newName never equals a
            // non-null name, so it is stored as null.
            if (!current.name.equals(name)) {
                current.name = name;
            }
        }
    }
    
    
    public DeviceNameUpdateTask(FirstActivityRefreshListener listener,
                                String deviceKey,
                                String newName) {
        this.listener = listener;
        this.deviceKey = deviceKey;
        this.newName = newName;
    }
}
