/*
 * Wraps Android network service discovery for one fixed DNS-SD service type. startDiscovery
 * registers an NsdDiscoveryListener; found services are resolved and then checked by
 * PingCheckTask, which reports reachable hosts through the shared ServiceCallback. The nsdManager
 * field is shared with the listeners, and stopDiscovery setting it to null is what makes their
 * later resolve calls skip. callback must be set before results arrive, since it is called without
 * a null check.
 */
package screen.lib.core.nsd;

import AdSdk.log.core.AdLog;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;


/**
 * NSD服务发现辅助类
 * 封装NSD发现、解析流程，提供简洁的回调接口
 */
public class NsdHelper {
    public static final String TAG = "oOOoo\u015foOOoo\u0cb5\u015f";

    /**
     * 服务发现回调
     */
    public interface ServiceCallback {
        /** 服务已解析到IP地址 */
        void onServiceResolved(NsdServiceInfo serviceInfo);

        /** 服务可达（ping通过） */
        void onServiceReachable(NsdServiceInfo serviceInfo);
    }

    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built helper.
     */
    public static volatile NsdHelper instance;
    public Context context;
    public NsdManager nsdManager;
    public NsdManager.DiscoveryListener discoveryListener;
    public ServiceCallback callback;

    public static NsdHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NsdHelper.class) {
                if (instance == null) {
                    instance = new NsdHelper(context);
                }
            }
        }
        return instance;
    }

    public NsdHelper(Context context) {
        this.context = context;
        this.nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
    }

    /**
     * 开始服务发现
     */
    public void startDiscovery() {
        // A new listener for each start; nsdManager is fetched again because stopDiscovery may
        // have cleared it.
        discoveryListener = new NsdDiscoveryListener(this);
        if (nsdManager == null) {
            nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        }
        nsdManager.discoverServices("_kshare_http._tcp.", NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }

    /**
     * 停止服务发现
     */
    public void stopDiscovery() {
        // Both fields are cleared after stopping, even when the stop throws, so a second call does
        // nothing and the next start begins afresh.
        if (nsdManager != null && discoveryListener != null) {
            try {
                nsdManager.stopServiceDiscovery(discoveryListener);
            } catch (Exception e) {
                AdLog.error("An unexpected error occurred ", e);
                e.printStackTrace();
            }
            discoveryListener = null;
            nsdManager = null;
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        stopDiscovery();
        context = null;
        // Clearing the singleton makes the next getInstance build a new helper with the context it
        // is given.
        instance = null;
    }

    /**
     * Ping检测任务
     */
    public class PingCheckTask extends AsyncTask<NsdServiceInfo, Void, NsdServiceInfo> {

        @Override
        public NsdServiceInfo doInBackground(NsdServiceInfo... params) {
            Process p = null;
            try {
                NsdServiceInfo si = params[0];
                if (si.getHost() == null || si.getServiceName() == null) {
                    return null;
                }
                // One echo request with a three-second deadline to the resolved host; all output
                // is read to the end, and the process is destroyed in finally.
                p = Runtime.getRuntime().exec("ping -c 1 -w 3 " + si.getHost().getHostAddress());
                InputStream is = p.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader bufferedReader = new BufferedReader(isr);
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                bufferedReader.close();
                isr.close();
                is.close();
                bufferedReader.close();
                // Reachability is judged from the reply text: a line such as "64 bytes ... ttl=64
                // time=1.2 ms" contains "ttl", while no reply or any exception ends in null.
                if (sb.toString().contains("ttl")) {
                    return si;
                }
            } catch (Exception e) {
                AdLog.error("An unexpected error occurred ", e);
                e.printStackTrace();
            } finally {
                if (p != null) {
                    p.destroy();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(NsdServiceInfo serviceInfo) {
            // Null results, from a missing host or name, no reply or an error, are dropped, so the
            // callback hears only of services that answered.
            if (serviceInfo != null) {
                callback.onServiceReachable(serviceInfo);
            }
        }
    }
}
