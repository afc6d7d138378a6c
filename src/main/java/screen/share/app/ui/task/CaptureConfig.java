package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;
import cn.synenia.jkf.screenshare.phone.FirstActivityRefreshListener;

import java.util.Objects;

import lib.core.common.device.list.adapter.DeviceInfo;

/**
 * Refreshes the first activity's device list; the stored device is only compared, never written.
 */
public final class CaptureConfig implements Runnable {
    
    public final FirstActivityRefreshListener listener;
    public final DeviceInfo.ClientConfig device;
    
    
    @Override
    public final void run() {
        FirstActivityRefreshListener currentListener = listener;
        DeviceInfo.ClientConfig changed = device;
        
        FirstActivity.refreshDevices(currentListener.activity);
        
        DeviceInfo.ClientConfig current = currentListener.activity.client.currentDevice;
        // With no current device nothing follows the refresh; Objects.equals accepts a null
        // ip on either side.
        if (current!= null) {
            // The result of the comparison is not used
            Objects.equals(changed.ip, current.ip);
        }
    }
    
    
    public CaptureConfig(FirstActivityRefreshListener listener,
                         DeviceInfo.ClientConfig device) {
        this.listener = listener;
        this.device = device;
    }
}
