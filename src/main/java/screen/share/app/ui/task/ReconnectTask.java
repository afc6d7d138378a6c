/*
 * Runs the reconnect loop for MainActivity. It sets isConnected while working, posts log runnables
 * to the UI thread, and makes up to two connect calls to config.ip and config.port. A nonzero
 * result from connect sets clientConnected. If the loop ends without a connection,
 * eventListener.onConnectState is called with 0 and true.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;

import screen.common.common.util.NetworkUtils;
import lib.core.common.device.list.adapter.DeviceInfo.ClientConfig;

public final class ReconnectTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        // isConnected covers the whole attempt and is cleared at the end, even when every try
        // fails.
        this.activity.isConnected = true;
        this.activity.runOnUiThread(LogMessageTask.instance);
        int i = 0;
        ClientConfig config = this.activity.connectionManager.config;
        // At most two attempts; stops once connected or when the network check fails
        while (i < 2 && !this.activity.clientConnected) {
            this.activity.runOnUiThread(new ReconnectLogRunnable(i));
            try {
                // Checked again inside the loop because clientConnected may already be set. Having
                // no active Wi-Fi network ends the retries at once.
                if (this.activity.clientConnected || !NetworkUtils.isWifiNetworkActive(this.activity)) {
                    break;
                }
                if (this.activity.connectionManager.connect(config.ip, config.port) != 0L) {
                    this.activity.clientConnected = true;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
        }
        this.activity.isConnected = false;
        if (!this.activity.clientConnected) {
            this.activity.eventListener.onConnectState(0L, true);
        }
    }

    public ReconnectTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
