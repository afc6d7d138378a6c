package app.screen.Placeholder.module.network;

import android.net.ConnectivityManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Network monitor.
 */
public class NetworkMonitor {


    public ConnectivityManager.NetworkCallback callback;

    /**
     * Keyed by the registering object; registering again under an equal key replaces the earlier
     * listener.
     */
    public Map<Object, NetworkListener> listeners = new HashMap<>();


    /**
     * The argument is ignored, and the callback is always a new one bound to this monitor.
     */
    public NetworkMonitor(NetworkChangeCallback listener) {
        callback = new NetworkChangeCallback(this);
    }


    // Holds the shared instance, created on first access.
    public static class SingletonHolder {
        public static final NetworkMonitor INSTANCE = new NetworkMonitor(null);
    }

}
