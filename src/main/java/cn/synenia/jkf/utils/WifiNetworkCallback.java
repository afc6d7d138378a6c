package cn.synenia.jkf.utils;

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
        // Binds the whole process to this network, so later connections use it until the binding
        // changes.
        this.connectivityManager.bindProcessToNetwork(network);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onUnavailable() {
        super.onUnavailable();
        // Failure is only logged. Any existing process binding is left unchanged.
        kotlin.text.O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("WifiAutoConnectManager").O0oOoųO0oOoৈų("onUnavailable: 连接失败");
    }
}
