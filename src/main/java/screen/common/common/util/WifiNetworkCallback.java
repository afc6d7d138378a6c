/*
 * Reacts to callbacks for a requested network. When that network becomes available, the whole
 * process is bound to it, so sockets opened later use it by default. When no network can be
 * provided, the failure is only logged.
 */
package screen.common.common.util;

import AdSdk.log.core.AdLog;
import android.net.ConnectivityManager;
import android.net.Network;

import cn.synenia.jkf.utils.WifiAutoConnectManager;

public class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {

    public final ConnectivityManager connectivityManager;

    public WifiNetworkCallback(WifiAutoConnectManager.ConnectTask task, ConnectivityManager cm) {
        this.connectivityManager = cm;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        connectivityManager.bindProcessToNetwork(network);
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        AdLog.tag("WifiAutoConnectManager").log("onUnavailable: 连接失败");
    }
}
