/*
 * Connects the activity's client to a screen from a typed code on a worker thread, and reports the
 * outcome to the UI through StatusUpdateRunnable or ButtonResetRunnable. When the auto-connect
 * test fails, a code matching codeRegex goes straight to client.module.connect on the given port.
 * Otherwise a six-character code is first looked up by code among the discovered devices in
 * activity.listeners. Failing that, it is turned into an address and connected on port 6666. Each
 * connect call holds the static FirstActivity.connectLock, and most paths end with stopSearch.
 */
package screen.share.app.ui.task;

import AdSdk.log.core.AdLog;

import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageButton;

import cn.synenia.jkf.screenshare.phone.ButtonResetRunnable;
import cn.synenia.jkf.screenshare.phone.FirstActivity;
import cn.synenia.jkf.screenshare.phone.MyApplication;
import cn.synenia.jkf.screenshare.phone.R;
import cn.synenia.jkf.screenshare.phone.StatusUpdateRunnable;

import screen.common.common.util.NetworkUtils;
import lib.core.common.device.list.adapter.DeviceInfo;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;

public final class ConnectDeviceTask implements Runnable {
    public final FirstActivity activity;
    public final String code;
    public final boolean autoConnect;
    public final String codeRegex;
    public final int port;
    public final ImageButton button;

    public ConnectDeviceTask(FirstActivity activity, String code, boolean autoConnect, String codeRegex, int port, ImageButton button) {
        this.activity = activity;
        this.code = code;
        this.autoConnect = autoConnect;
        this.codeRegex = codeRegex;
        this.port = port;
        this.button = button;
    }

    @Override
    public final void run() {
        FirstActivity activity = this.activity;
        String code = this.code;
        boolean autoConnect = this.autoConnect;
        String codeRegex = this.codeRegex;
        int port = this.port;
        ImageButton button = this.button;
        Objects.requireNonNull(activity);
        Object[] args = new Object[1];
        // The six-alphanumeric result is only logged here; the same test is repeated below to
        // choose the auto-connect wait.
        String matchLog = new StringBuilder("match: ").append(code.matches("^[a-zA-Z0-9]{6}$")).toString();
        int attempts = 0;
        args[0] = matchLog;
        AdLog.tag("devyy").d(String.valueOf(args[0]));
        // Polls every 400 ms for up to 8 s. It continues once the list is non-empty and has kept
        // the same size for one interval, or when the wait runs out, then falls through to the lookup.
        if (!code.isEmpty() && code.matches("^[a-zA-Z0-9]{6}$") && autoConnect) {
            // Wait until the discovered device list is non-empty and stops changing
            int size = activity.listeners.size();
            long deadline = SystemClock.uptimeMillis() + 8000L;
            while (true) {
                SystemClock.sleep(400L);
                // Breaking needs an unchanged size since the last sample and a non-empty list;
                // e.g. starting at size 0 with samples 2, 3, 3, the loop exits after the third 400
                // ms sleep, about 1.2 s in.
                if (size == activity.listeners.size() && !activity.listeners.isEmpty()) {
                    break;
                } else if (SystemClock.uptimeMillis() >= deadline) {
                    break;
                } else {
                    size = activity.listeners.size();
                }
            }
        } else if (code.matches(codeRegex)) {
            // Reached only when the auto-connect condition fails; this path connects through
            // client.module with the caller's port and returns without the device lookup or
            // stopSearch.
            Lock lock = FirstActivity.connectLock;
            lock.lock();
            try {
                AdLog.tag("devFirst").d("1111: ");
                long connect = activity.client.module.connect(code, port);
                AdLog.tag("devFirst").d("client: " + connect);
                // A zero result counts as failure and posts status 1; any other value re-arms
                // wifiRunnable for 8 s, removing a pending post first so only one stays queued.
                if (connect == 0L) {
                    activity.runOnUiThread(new StatusUpdateRunnable(activity, button, 1));
                } else {
                    activity.uiHandler.removeCallbacks(activity.wifiRunnable);
                    activity.uiHandler.postDelayed(activity.wifiRunnable, 8000L);
                }
            } catch (Throwable e) {
                // With no finally here, the lock must be released both before rethrowing any
                // throwable and after the try on the normal path.
                FirstActivity.connectLock.unlock();
                throw e;
            }
            lock.unlock();
            return;
        }

        // Execution reaches this point after the auto-connect wait, or when the code matched
        // neither earlier test.
        ImageButton button1 = (ImageButton)activity.findViewById(R.id.btn_input_code_ivStart);
        // Codes of any other length, including empty, skip to status 2 followed by stopSearch.
        if (!TextUtils.isEmpty(code) && code.length() == 6) {
            String upperCode = code.toUpperCase();
            // The upper-cased code is what both the base-36 decode and the device code comparison
            // below use.
            String ip = NetworkUtils.base36ToIpAddress(upperCode);
            AdLog.tag("devFirst").d("ip: " + ip);
            String wifiIp = NetworkUtils.getLocalIpAddress(activity);
            // Prefix the decoded address with the first octet of the local address
            String fullIp = wifiIp.substring(0, wifiIp.indexOf('.') + 1) + ip;
            AdLog.tag("devFirst").d("ip: " + fullIp);
            AdLog.tag("ops").d(new StringBuilder("deviceInfos: ").append(activity.listeners).toString());
            CopyOnWriteArrayList<DeviceInfo.ClientConfig> deviceList = activity.listeners;
            if (deviceList != null && deviceList.size() > 0) {
                DeviceInfo.ClientConfig device;
                found:
                {
                    notFound:
                    {
                        // The labelled blocks form a search: a code match breaks out of found with
                        // device set, while an exhausted iterator or an empty upperCode falls
                        // through to device = null.
                        if (!TextUtils.isEmpty(upperCode)) {
                            Iterator<DeviceInfo.ClientConfig> iterator = activity.listeners.iterator();
                            do {
                                if (!iterator.hasNext()) break notFound;
                                device = iterator.next();
                                AdLog.tag("devFirst").d(new StringBuilder("device: ").append(device.name).append(", screenCode: ").append(device.code).toString());
                            } while (!upperCode.equals(device.code));
                            break found;
                        }
                    }
                    device = null;
                }
                if (device != null) {
                    // Any existing session is dropped before connecting to the listed device's own
                    // ip and port.
                    if (activity.client.config != null) {
                        activity.client.disconnect();
                    }
                    Lock lock = FirstActivity.connectLock;
                    lock.lock();
                    try {
                        AdLog.tag("dev1").d("1111: " + device.ip);
                        long result = activity.client.connect(device.ip, device.port);
                        AdLog.tag("dev1").d("client: " + result);
                        // Zero again means failure (status 3); otherwise the device becomes the
                        // client's config and is marked connected.
                        if (result == 0L) {
                            activity.runOnUiThread(new StatusUpdateRunnable(activity, button1, 3));
                        } else {
                            activity.client.config = device;
                            device.connected = true;
                            activity.runOnUiThread(new ButtonResetRunnable(button1, 0));
                        }
                    } catch (Throwable e) {
                        FirstActivity.connectLock.unlock();
                        throw e;
                    }
                    lock.unlock();
                    activity.stopSearch();
                    return;
                }
            }
            // With no listed match, an existing session already on fullIp is kept and just marked
            // connected, and a session elsewhere is disconnected first.
            DeviceInfo.ClientConfig currentConfig = activity.client.config;
            if (currentConfig != null) {
                if (Objects.equals(currentConfig.ip, fullIp)) {
                    activity.client.config.connected = true;
                    activity.stopSearch();
                    return;
                }
                activity.client.disconnect();
            }
            // This attempt uses the fixed port 6666 and unlocks in finally, so breaking out of
            // connectAttempt also releases the lock.
            FirstActivity.connectLock.lock();
            connectAttempt:
            {
                try {
                    AdLog.tag("devFirst").d("1111: ");
                    long result = activity.client.connect(fullIp, 6666);
                    AdLog.tag("devFirst").d("client: " + result);
                    if (result != 0L) {
                        // Wait for the application config, giving up after a few attempts
                        while (MyApplication.commonConfig == null) {
                            SystemClock.sleep(500L);
                            int nextAttempts = attempts + 1;
                            // The check uses the count before incrementing, so it gives up on the
                            // sixth 500 ms sleep, about 3 s in, posting status 5 and
                            // disconnecting.
                            if (attempts >= 5) {
                                try {
                                    activity.runOnUiThread(new StatusUpdateRunnable(activity, button1, 5));
                                    activity.client.disconnect();
                                    break connectAttempt;
                                } catch (Exception e) {
                                    AdLog.error("An unexpected error occurred ", e);
                                    throw new RuntimeException(e);
                                }
                            }
                            attempts = nextAttempts;
                        }
                        // The successful session is recorded as the client's config, tagged with
                        // upperCode and marked connected, before the button reset is posted.
                        DeviceInfo.ClientConfig clientConfig = new DeviceInfo.ClientConfig(fullIp, fullIp, 6666);
                        clientConfig.code = upperCode;
                        activity.client.config = clientConfig;
                        clientConfig.connected = true;
                        activity.runOnUiThread(new ButtonResetRunnable(button1, 1));
                    } else {
                        // A zero result posts status 4 and leaves the client's config untouched.
                        activity.runOnUiThread(new StatusUpdateRunnable(activity, button1, 4));
                    }
                } finally {
                    FirstActivity.connectLock.unlock();
                }
            }
        } else {
            activity.runOnUiThread(new StatusUpdateRunnable(activity, button1, 2));
        }
        // Reached after the connect attempt on 6666, or after status 2 for a code that is not six
        // characters long.
        activity.stopSearch();
    }
}
