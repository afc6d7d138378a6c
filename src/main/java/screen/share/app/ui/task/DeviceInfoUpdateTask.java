package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;

import screen.common.common.util.NetworkUtils;

public final class DeviceInfoUpdateTask implements Runnable {
    public final MainActivity.MainListener owner;

    @Override
    public final void run() {
        // connectionManager.config must be set. If it is null, the first name read throws
        // before any view changes.
        MainActivity.MainListener owner = this.owner;
        // Update device information text
        String deviceText = owner.this$0.getString(R.string.str_connected) + 
                           owner.this$0.connectionManager.config.name;
        // The name is shown twice: appended to a string resource here, and alone in
        // textDeviceName.
        owner.this$0.textDeviceInfo.setText(deviceText);
        
        // Update device name display
        owner.this$0.textDeviceName.setText(
                owner.this$0.connectionManager.config.name);
                
        // Update network information
        owner.this$0.textNetName.setText(
                NetworkUtils.getWifiSsid(
                        owner.this$0.getApplicationContext()));
        
        // Set disconnect button icon
        owner.this$0.imageDeviceDisconnect.setImageResource(R.drawable.ic_main_disconnect);
    }

    public DeviceInfoUpdateTask(MainActivity.MainListener owner) {
        this.owner = owner;
    }
}
