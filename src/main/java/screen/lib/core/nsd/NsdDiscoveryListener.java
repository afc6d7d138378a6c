/*
 * Receives discovery events for the helper and logs each one. A found service is resolved through
 * ServiceResolveListener, which pings it before reporting it as reachable; a lost service is
 * resolved through ManagerResolveListener, which reports the resolve result directly. Every call
 * through helper.nsdManager is skipped once stopDiscovery has set it to null.
 */
package screen.lib.core.nsd;

import AdSdk.log.core.AdLog;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;


public class NsdDiscoveryListener implements NsdManager.DiscoveryListener {
    public final NsdHelper helper;

    public NsdDiscoveryListener(NsdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDiscoveryStarted(String serviceType) {
        AdLog.tag(NsdHelper.TAG).log("onDiscoveryStarted:serviceType = " + serviceType);
    }

    @Override
    public void onDiscoveryStopped(String serviceType) {
        AdLog.tag(NsdHelper.TAG).log("onDiscoveryStopped:serviceType = " + serviceType);
    }

    @Override
    public void onServiceFound(NsdServiceInfo serviceInfo) {
        AdLog.tag(NsdHelper.TAG).log("onServiceFound:serviceInfo = " + serviceInfo.toString());
        NsdHelper nsdHelper = helper;
        NsdManager nsdManager = nsdHelper.nsdManager;
        if (nsdManager != null) {
            nsdManager.resolveService(serviceInfo, new ServiceResolveListener(nsdHelper));
        }
    }

    @Override
    public void onServiceLost(NsdServiceInfo serviceInfo) {
        AdLog.tag(NsdHelper.TAG).log("onServiceLost:serviceInfo = " + serviceInfo.toString());
        NsdHelper nsdHelper = helper;
        NsdManager nsdManager = nsdHelper.nsdManager;
        if (nsdManager != null) {
            nsdManager.resolveService(serviceInfo, new ManagerResolveListener(nsdHelper));
        }
    }

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        AdLog.tag(NsdHelper.TAG).log("onStartDiscoveryFailed:serviceType = " + serviceType + ", errorCode = " + errorCode);
        // Any exception from stopping here is printed and swallowed, so a failed start does not
        // throw out of this callback.
        try {
            NsdManager nsdManager = helper.nsdManager;
            if (nsdManager != null) {
                nsdManager.stopServiceDiscovery(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        AdLog.tag(NsdHelper.TAG).log("onStopDiscoveryFailed:serviceType = " + serviceType + ", errorCode = " + errorCode);
        // Unlike the start-failure path, this stop has no try/catch, so an exception from
        // stopServiceDiscovery leaves this callback.
        NsdManager nsdManager = helper.nsdManager;
        if (nsdManager != null) {
            nsdManager.stopServiceDiscovery(this);
        }
    }
}
