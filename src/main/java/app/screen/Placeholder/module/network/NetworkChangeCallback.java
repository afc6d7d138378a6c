/*
 * Forwards system connectivity events to the listeners registered in a NetworkMonitor's map:
 * availability and loss reach every listener, while capability, link-property, losing and
 * unavailable events only call the base implementation.
 */
package app.screen.Placeholder.module.network;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * The type Network change callback.
 */
public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    /**
     * The monitor whose listener map is read on each event, so listeners added or removed later
     * are seen on the next callback.
     */
    public final NetworkMonitor listener;

    /**
     * Instantiates a new Network change callback.
     *
     * @param networkMonitor the network monitor
     */
    public NetworkChangeCallback(NetworkMonitor networkMonitor) {
        listener = networkMonitor;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        // Iterates the HashMap's values directly; a listener that adds or removes entries during
        // this loop can cause a ConcurrentModificationException.
        for (NetworkListener l : listener.listeners.values()) {
            l.onNetworkAvailable(network);
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        for (NetworkListener l : listener.listeners.values()) {
            l.onNetworkLost(network);
        }
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
    }
}
