/*
 * Resolves a found service and, on success, starts a PingCheckTask, so the callback hears of it
 * only once the host answers a ping. An already-active failure is retried with a fresh listener of
 * the same kind; other failures are only logged.
 */
package screen.lib.core.nsd;

import AdSdk.log.core.AdLog;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;


public class ServiceResolveListener implements NsdManager.ResolveListener {
    public final NsdHelper helper;

    public ServiceResolveListener(NsdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
        AdLog.tag(NsdHelper.TAG).log("onResolveFailed:serviceInfo = " + serviceInfo.toString() + ", errorCode = " + errorCode);

        // 已有解析在进行时重新解析服务
        if (errorCode == NsdManager.FAILURE_ALREADY_ACTIVE) {
            NsdHelper nsdHelper = helper;
            NsdManager nsdManager = nsdHelper.nsdManager;
            if (nsdManager != null) {
                nsdManager.resolveService(serviceInfo, new ServiceResolveListener(nsdHelper));
            }
        }
    }

    @Override
    public void onServiceResolved(NsdServiceInfo serviceInfo) {
        // Logs the result, then starts the ping through helper, since PingCheckTask is an inner
        // class that reads that helper's callback.
        AdLog.tag(NsdHelper.TAG).log("onServiceResolved:serviceInfo = " + serviceInfo.toString());
        // 执行ping检测确认服务可达
        helper.new PingCheckTask().execute(serviceInfo);
    }
}
