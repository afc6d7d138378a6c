/*
 * Background connect routine for MainActivity that turns a user-entered code into a connection. It
 * may first wait for device discovery. A six-character code then resolves either to a discovered
 * ClientConfig with the same code or to an IP built from the phone's Wi-Fi address. An existing
 * connection to the same IP is reused; otherwise the old one is dropped and a new connect runs
 * under MainActivity.mainLock. The result is stored in connectionManager.config, and UI tasks are
 * posted for success, failure or timeout.
 */
package screen.share.app.ui.task;

import AdSdk.log.core.AdLog;
import app.share.client.discovery.DeviceSearcher;
import lib.core.common.device.list.adapter.DeviceInfo.ClientConfig;
import screen.common.common.util.NetworkUtils;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.MyApplication;

import java.util.Objects;

public final class ConnectTask implements Runnable {

    public final MainActivity activity;
    public final String code;

    public ConnectTask(MainActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void run() {
        final MainActivity      activity = this.activity;
        final String            code     = this.code;

        // All-digit codes first wait for discovery. The loop exits once the callback list is
        // non-empty and its size is unchanged across one 400 ms sleep, or after 8 s.
        if (code != null && code.matches("\\d+")) {
            // Wait until the list of discovered devices is non-empty and stops changing
            int count = activity.receivers.size();
            long deadline = SystemClock.uptimeMillis() + 8000L;
            while (true) {
                SystemClock.sleep(400);
                AdLog.tag("yjq").log("size=" + activity.receivers.size() + "  " + count);
                if (count == activity.receivers.size() && !activity.receivers.isEmpty()) {
                    break;
                } else if (SystemClock.uptimeMillis() >= deadline) {
                    break;
                }
                // Tracking the latest size means the next pass checks for one unchanged interval;
                // e.g. an initial size of 0 followed by 2 and 2 after the next two sleeps breaks
                // after about 800 ms.
                count = activity.receivers.size();
            }
        }

        // Only codes of exactly six characters are resolved; null, empty or other lengths,
        // including all-digit codes that just waited above, end in the MainInfoToast branch.
        if (!TextUtils.isEmpty(code) && code.length() == 6) {
            String screenCode = code.toUpperCase();
            String ss = NetworkUtils.base36ToIpAddress(screenCode);
            String host = NetworkUtils.getWifiIp(activity);
            final String ip = host.substring(0, host.indexOf('.') + 1) + ss;
            final int port = 6666;

            AdLog.tag("hjyMain").log("ip: " + ip);

            ClientConfig config = null;

            // A discovered device whose code equals the uppercased input takes precedence over the
            // computed IP and is connected on its own config.port.
            if (activity.receivers != null && activity.receivers.size() > 0) {
                // 表示有接收到
                if (!TextUtils.isEmpty(screenCode)) {
                    for (ClientConfig ccc : activity.receivers) {
                        AdLog.tag("hjyMain").log("device: " + ccc.name + ", screenCode: " + ccc.code);
                        if (screenCode.equals(ccc.code)) {
                            config = ccc;
                            break;
                        }
                    }
                }
            }

            if (config != null) {
                final ClientConfig info = activity.connectionManager.config;
                // When already connected to the same IP, the config is only marked connected and
                // the task stops without reconnecting; a different IP is disconnected before the
                // new connect.
                if (info != null) {
                    if (Objects.equals(info.ip, config.ip)) {
                        info.connected = true;
                        activity.connecting = false;
                        activity.progressDialog.dismiss();
                        DeviceSearcher.stopSearch();
                        return;
                    } else {
                        activity.connectionManager.disconnect();
                    }
                }

                // mainLock serializes connect attempts with other holders of the lock; a zero
                // handle from connect() is treated as failure.
                MainActivity.mainLock.lock();
                try {
                    AdLog.tag("hjyMain").log("1111: ");
                    long client = activity.connectionManager.connect(config.ip, config.port);
                    AdLog.tag("hjyMain").log("client: " + client);
                    if (client == 0L) {
                        activity.runOnUiThread(new ShowNoticeTask(activity));
                        activity.connecting = false;
                        activity.progressDialog.dismiss();
                    } else {
                        activity.connectionManager.config = config;
                        config.connected = true;
                        activity.accessoryAttached = true;
                        activity.runOnUiThread(new ShowConnectedTask(activity));
                        activity.connecting = false;
                        activity.progressDialog.dismiss();
                    }
                } finally {
                    activity.connecting = false;
                    activity.progressDialog.dismiss();
                    MainActivity.mainLock.unlock();
                }

                DeviceSearcher.stopSearch();
                return;
            }

            // With no discovered match, the task falls back to the computed IP on fixed port 6666,
            // with the same reuse-or-disconnect rule as above.
            final ClientConfig info = activity.connectionManager.config;
            if (info != null) {
                if (Objects.equals(info.ip, ip)) {
                    info.connected = true;
                    activity.connecting = false;
                    activity.progressDialog.dismiss();
                    DeviceSearcher.stopSearch();
                    return;
                } else {
                    activity.connectionManager.disconnect();
                }
            }

            MainActivity.mainLock.lock();
            connect:
            try {
                AdLog.tag("hjyMain").log("1111: ");
                long client = activity.connectionManager.connect(ip, port);
                AdLog.tag("hjyMain").log("client: " + client);
                // On failure an alert is posted and FirstActivity is started from the application
                // context, which needs FLAG_ACTIVITY_NEW_TASK because it is not an activity
                // context.
                if (client == 0L) {
                    activity.runOnUiThread(new MainAlertTask(activity));
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.MAIN");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName("cn.synenia.jkf.screenshare.phone", "cn.synenia.jkf.screenshare.phone.FirstActivity");
                    activity.getApplicationContext().startActivity(intent);
                } else {
                    // 等待3秒, 去拿配置信息
                    int count = 0;
                    // The check runs after each 500 ms sleep and gives up once count is already 5
                    // before incrementing, i.e. after six sleeps.
                    while (MyApplication.commonConfig == null) {
                        SystemClock.sleep(500);
                        if (count++ >= 5) {
                            try {
                                activity.runOnUiThread(new ShowTimeoutTask(activity));
                                activity.connectionManager.disconnect();
                            } catch (Exception e) {
                                AdLog.error("An unexpected error occurred ", e);
                                throw new RuntimeException(e);
                            }
                            activity.connecting = false;
                            activity.progressDialog.dismiss();
                            // Leaving the labeled try still runs the finally, then falls through
                            // to stopSearch at the end of run without storing a config.
                            break connect;
                        }
                    }
                    // Built from the computed IP and port 6666 and tagged with the screen code, it
                    // becomes the stored config whose ip later runs compare for reuse.
                    ClientConfig newConfig = new ClientConfig(ip, ip, port);
                    config = newConfig;
                    config.code = screenCode;
                    activity.connectionManager.config = config;
                    config.connected = true;
                    activity.accessoryAttached = true;
                    activity.runOnUiThread(new ShowMessageTask2(activity));
                }
            } finally {
                activity.connecting = false;
                activity.progressDialog.dismiss();
                MainActivity.mainLock.unlock();
            }

        } else {
            activity.runOnUiThread(new MainInfoToast(activity));
            activity.connecting = false;
            activity.progressDialog.dismiss();
        }

        // Reached after the computed-IP attempt, its timeout and the invalid-code branch; the
        // earlier paths call stopSearch themselves before returning.
        DeviceSearcher.stopSearch();
    }
}
