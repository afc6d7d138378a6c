/*
 * Runnable that disconnects the activity's current connection and then asks the activity to switch
 * to the given client config. Both values are captured at construction.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;

import lib.core.common.device.list.adapter.DeviceInfo.ClientConfig;

public final class DeviceSwitchTask implements Runnable {
    public final MainActivity activity;
    public final ClientConfig config;

    public DeviceSwitchTask(MainActivity activity, ClientConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        ClientConfig config = this.config;
        activity.connectionManager.disconnect();
        activity.switchDevice(config);
    }
}
