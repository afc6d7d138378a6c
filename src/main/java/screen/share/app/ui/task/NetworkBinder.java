/*
 * Network callback that binds the whole process to a network once it becomes available, so sockets
 * opened afterwards go through it, and it lifts that binding when the network is lost.
 */
package screen.share.app.ui.task;

import AdSdk.log.core.AdLog;

import android.net.ConnectivityManager;
import android.net.Network;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

public class NetworkBinder extends ConnectivityManager.NetworkCallback
{
    public final ConnectivityManager connectivityManager;

    public NetworkBinder(FirstActivity context, ConnectivityManager connectivityManager)
    {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public void onAvailable(Network network)
    {
        AdLog.tag("abc").debug("onAvailable: ");
        this.connectivityManager.bindProcessToNetwork(network);
    }

    @Override
    public void onLost(Network network)
    {
        AdLog.tag("abc").debug("onLost: ");
        // Passing null clears the process binding, so traffic goes back to the system default
        // network.
        this.connectivityManager.bindProcessToNetwork(null);
    }
}
