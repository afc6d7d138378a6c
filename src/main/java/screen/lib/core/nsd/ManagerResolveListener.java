/*
 * Resolves a service and passes the result straight to the helper's callback, with no ping first.
 * When the system reports a resolve already in progress, the request is issued again with a fresh
 * listener; other failure codes are dropped.
 */
package screen.lib.core.nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public class ManagerResolveListener implements NsdManager.ResolveListener {
    public final NsdHelper helper;

    public ManagerResolveListener(NsdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
        // 已有解析在进行时重新解析服务
        if (errorCode == NsdManager.FAILURE_ALREADY_ACTIVE) {
            NsdHelper nsdHelper = helper;
            // Checked because stopDiscovery sets nsdManager to null; after that a retry is
            // skipped.
            NsdManager nsdManager = nsdHelper.nsdManager;
            if (nsdManager != null) {
                nsdManager.resolveService(serviceInfo, new ManagerResolveListener(nsdHelper));
            }
        }
    }

    @Override
    public void onServiceResolved(NsdServiceInfo serviceInfo) {
        helper.callback.onServiceResolved(serviceInfo);
    }
}
