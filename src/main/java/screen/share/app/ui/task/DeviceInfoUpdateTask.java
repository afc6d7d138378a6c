package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity$17;

import screen.common.common.util.NetworkUtils;

public final class DeviceInfoUpdateTask implements Runnable {
    public final MainActivity$17 owner;

    @Override
    public final void run() {
        // connectionManager.deviceInfo must be set. If it is null, the first name read throws
        // before any view changes.
        MainActivity$17 owner = this.owner;
        // Update device information text
        String deviceText = owner.this$0.getString(2131820696) + 
                           owner.this$0.connectionManager.deviceInfo.name;
        // The name is shown twice: appended to a string resource here, and alone in
        // textDeviceName.
        owner.this$0.textDeviceInfo.setText(deviceText);
        
        // Update device name display
        owner.this$0.textDeviceName.setText(
                owner.this$0.connectionManager.deviceInfo.name);
                
        // Update network information
        owner.this$0.textNetName.setText(
                NetworkUtils.getWifiSsid(
                        owner.this$0.getApplicationContext()));
        
        // Set disconnect button icon
        owner.this$0.imageDeviceDisconnect.setImageResource(2131230958);
    }

    public DeviceInfoUpdateTask(MainActivity$17 owner) {
        this.owner = owner;
    }
}
