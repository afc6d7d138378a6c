/*
 * Fills the main screen's device panel for a connected device. It sets the given info text in the
 * connected colour, shows the device name in black and the current Wi-Fi network name, and
 * switches the icon to disconnect.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import androidx.core.content.ContextCompat;

import cn.synenia.jkf.screenshare.phone.MainActivity;

import lib.core.common.device.list.adapter.DeviceInfo;
import screen.common.common.util.NetworkUtils;

public final class UpdateDeviceInfoTask implements Runnable {
    /**
     * Captured at construction together with the text and device, so all three values are fixed
     * before the task is posted.
     */
    public final MainActivity activity;
    public final String infoText;
    public final DeviceInfo.ClientConfig device;

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        String string = this.infoText;
        DeviceInfo.ClientConfig clientConfig = this.device;
        mainActivity.textDeviceInfo.setText(string);
        // ContextCompat resolves the colour resource against the activity.
        mainActivity.textDeviceInfo.setTextColor(ContextCompat.getColor(mainActivity, R.color.device_info_connected));
        mainActivity.textDeviceName.setText(clientConfig.name);
        // -16777216 is 0xFF000000, which is fully opaque black.
        mainActivity.textDeviceName.setTextColor(-16777216);
        // The network name is read at run time from the activity, not taken from the device
        // record.
        mainActivity.textNetName.setText(NetworkUtils.getWifiSsid(mainActivity));
        mainActivity.imageDeviceDisconnect.setImageResource(R.drawable.ic_main_disconnect);
    }

    public UpdateDeviceInfoTask(MainActivity activity, String infoText, DeviceInfo.ClientConfig device) {
        this.activity = activity;
        this.infoText = infoText;
        this.device = device;
    }
}
