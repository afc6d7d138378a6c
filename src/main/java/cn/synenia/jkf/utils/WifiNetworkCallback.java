/*
 * Handles the result of a network request. When a network becomes available, the whole process is
 * bound to it so that its traffic goes through that network. When no network is found, it only
 * logs the failure.
 */
package cn.synenia.jkf.utils;

import AdSdk.log.core.AdLog;
import android.net.ConnectivityManager;
import android.net.Network;

public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectivityManager connectivityManager;

    public WifiNetworkCallback(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        // The binding applies to the whole process and lasts until it is bound to another network
        // or to null; nothing in this class unbinds it.
        this.connectivityManager.bindProcessToNetwork(network);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onUnavailable() {
        super.onUnavailable();
        AdLog.tag("WifiAutoConnectManager").log("onUnavailable: 连接失败");
    }
}
