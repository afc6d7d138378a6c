/*
 * Connects the home screen's client to a device, then asks the UI thread to refresh the home
 * screen. A connect result of 0 clears autoScreenTag; any other result stores the given client
 * config on the client.
 */
package screen.share.app.ui.task;

import AdSdk.log.core.AdLog;

import cn.synenia.jkf.screenshare.phone.FirstActivity$12;
import lib.core.common.device.list.adapter.DeviceInfo;

public final class AutoConnectDeviceTask implements Runnable {
    public final FirstActivity$12 parent;
    public final String deviceId;
    public final int port;
    public final DeviceInfo.ClientConfig client;

    public AutoConnectDeviceTask(FirstActivity$12 parent, String deviceId, int port, DeviceInfo.ClientConfig clientConfig) {
        this.parent = parent;
        this.deviceId = deviceId;
        this.port = port;
        this.client = clientConfig;
    }

    @Override
    public final void run() {
        AutoConnectDeviceTask task = this;
        FirstActivity$12 parent = this.parent;
        String id = task.deviceId;
        int port = task.port;
        DeviceInfo.ClientConfig clientConfig = task.client;
        long connect = parent.this$0.client.connector.connect(id, port);
        AdLog.tag("defFirst").debug("client: " + connect);
        // The refresh is posted before the result is applied, so it can run before autoScreenTag
        // or clientConfig has changed.
        parent.this$0.runOnUiThread(new RefreshFirstActivityTask(parent));
        if (connect == 0) {
            parent.this$0.autoScreenTag = null;
        } else {
            parent.this$0.client.clientConfig = clientConfig;
        }
    }
}
