package app.screen.Placeholder.module.network;

import android.net.Network;

/**
 * The interface Network listener.
 */
public interface NetworkListener {
    /**
     * On network available.
     *
     * @param network the network
     */
    void onNetworkAvailable(Network network);

    /**
     * On network lost.
     *
     * @param network the network
     */
    void onNetworkLost(Network network);
}
