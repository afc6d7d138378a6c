/*
 * Static helpers around Android networking APIs; the class is abstract, so it cannot be
 * instantiated itself.
 */
package cn.synenia.jkf.utils;

import android.net.ssl.SSLSockets;
import android.net.wifi.WifiNetworkSpecifier;

import javax.net.ssl.SSLSocket;

public abstract class NetworkUtils {
    /**
     * Turns on TLS session tickets so later handshakes can resume a session.
     */
    public static void enableSessionTickets(SSLSocket sslSocket) {
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }

    public static WifiNetworkSpecifier.Builder newWifiSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
