/*
 * After a 500 ms pause, connects the outer activity's client to host and port only when the found
 * device id equals the activity's own deviceId, ignoring case. It then posts
 * RefreshFirstActivityLaterTask to the UI thread whatever the result. A zero result clears
 * autoScreenTag, and any other result stores the given config as the client's config.
 */
package screen.share.app.ui.task;

import AdSdk.log.core.AdLog;

import android.text.TextUtils;

import cn.synenia.jkf.screenshare.phone.FirstActivity$12;
import lib.core.common.device.list.adapter.DeviceInfo;

// 仅当搜到的设备与当前设备一致时才连接
public final class ConnectMatchingDeviceTask implements Runnable {
    public final FirstActivity$12 parent;
    public final String deviceId;
    public final String host;
    public final int port;
    public final DeviceInfo.ClientConfig client;

    public ConnectMatchingDeviceTask(FirstActivity$12 parent, String deviceId, String host, int port, DeviceInfo.ClientConfig clientConfig) {
        this.parent = parent;
        this.deviceId = deviceId;
        this.host = host;
        this.port = port;
        this.client = clientConfig;
    }

    @Override
    public final void run() {
        ConnectMatchingDeviceTask task = this;
        FirstActivity$12 parent = this.parent;
        String str = task.deviceId;
        String host = task.host;
        int port = task.port;
        DeviceInfo.ClientConfig clientConfig = task.client;
        try {
            // An interrupt only prints its stack trace, and the id check still runs afterwards.
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Both ids must be non-empty; if either side is null or empty, nothing is connected or
        // posted.
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(parent.this$0.deviceId) && str.toLowerCase().equals(parent.this$0.deviceId.toLowerCase())) {
            long connect = parent.this$0.client.connector.connect(host, port);
            parent.this$0.runOnUiThread(new RefreshFirstActivityLaterTask(parent));
            AdLog.tag("defFirst").debug("client: " + connect);
            // As elsewhere, zero from connect is treated as failure.
            if (connect == 0) {
                parent.this$0.autoScreenTag = null;
            } else {
                parent.this$0.client.clientConfig = clientConfig;
            }
        }
    }
}
