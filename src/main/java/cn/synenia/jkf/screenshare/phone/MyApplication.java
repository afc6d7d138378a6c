/*
 * Holds process-wide static state and, at startup, registers the shared NetworkMonitor's callback
 * with the system connectivity service so that it receives network changes.
 */
package cn.synenia.jkf.screenshare.phone;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import mirror.core.link.protocol.packet.ScreenInfo;
import app.screen.Placeholder.module.network.NetworkMonitor;

/**
 * @description: 应用主类
 **/
public class MyApplication extends Application {
    /**
     * Created when the class loads; anything posted to it runs on the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static ScreenInfo commonConfig;
    public static boolean initialized;
    public static boolean developerMode;
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NetworkMonitor monitor = NetworkMonitor.SingletonHolder.INSTANCE;
        // Fails at startup with a NullPointerException if the singleton holder has no instance.
        Objects.requireNonNull(monitor);
        // Listen for connectivity changes through the shared monitor's callback
        NetworkRequest request = new NetworkRequest.Builder().build();
        // If the service lookup returns null, registration is skipped and the monitor receives no
        // callbacks.
        ConnectivityManager systemService = (ConnectivityManager) getSystemService("connectivity");
        if (systemService != null) {
            systemService.registerNetworkCallback(request, monitor.callback);
        }
    }
}
