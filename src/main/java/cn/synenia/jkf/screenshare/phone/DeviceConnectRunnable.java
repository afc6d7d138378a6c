/*
 * Runs one screen-share connection attempt for FirstActivity off the UI thread, chosen by mode:
 * mode 0 handles a scanned http code, mode 1 handles newline-separated text, and any other mode
 * restarts device discovery. Modes 0 and 1 parse their input, try to connect the activity's client
 * to a matching device, and otherwise fall back to asking for a Wi-Fi switch through
 * SenderModels.RequestSender. Connection state lives on the activity (qrCode, receivedText,
 * retrying, pendingSsid, listeners, client.config), and every client.connect call runs under the
 * static FirstActivity.connectLock. UI feedback is posted back with runOnUiThread through numbered
 * UiUpdateRunnable codes.
 */
package cn.synenia.jkf.screenshare.phone;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import AdSdk.log.core.AdLog;
import lib.core.common.device.list.adapter.DeviceInfo;
import screen.common.common.util.NetworkUtils;

/**
 * Each instance is built for one mode and run once; modes 0 and 1 block with Thread.sleep, so they
 * must run off the main thread. Modes 2 and 3 are posted to activity.uiHandler by modes 1 and 0 to
 * restart discovery.
 */
public final class DeviceConnectRunnable implements Runnable {
    /**
     * Source of all shared state that run reads and resets: input strings, the retry flag,
     * discovered devices and the client.
     */
    public final FirstActivity activity;
    /**
     * Selects the branch in run: 0 for a scanned code, 1 for received text, and anything else for
     * a search restart.
     */
    public final int mode;

    public DeviceConnectRunnable(FirstActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * URL-decodes with UTF-8 and returns the input unchanged when decoding throws, for example on
     * a malformed escape such as "%zz". It is used only for the type "1" SSID check, before the
     * main decode step.
     */
    private static String decodeOrSelf(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * Each exit path of modes 0 and 1 clears the consumed input (qrCode or receivedText) so the
     * same input is not handled twice. Most exits also call finishAttempt, and most reset
     * retrying.
     */
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The code is read from the activity rather than passed in, so the caller must set
                // qrCode before this runnable starts.
                String qrCode = activity.qrCode;
                ReentrantLock connectLock = FirstActivity.connectLock;
                // Credentials are masked before the code is written to the log
                String maskedCode = qrCode.replaceAll("(pwd|pincode)=[^&]*", "$1=***");
                AdLog.tag("qrtag").d("qrCode: " + maskedCode);
                if (!qrCode.startsWith("http") || !qrCode.matches("^http[\\s\\S]*devicename=[\\s\\S]*&iplist=[\\s\\S]*")) {
                    activity.runOnUiThread(new UiUpdateRunnable(activity, 13));
                    activity.finishAttempt();
                    activity.qrCode = null;
                    return;
                }
                // Segment 0 holds the URL prefix up to the first '&', and the loop below starts at
                // index 1. A key placed in that first segment, such as a devicename directly after
                // '?', is therefore never read.
                String[] resu0 = qrCode.split("&");
                AdLog.tag("qrtag").d(Arrays.toString(maskedCode.split("&")));
                String type = null;
                String ssid = null;
                String deviceName = null;
                String[] deviceaddressList = null;
                String port = null;
                String pincode = null;
                String pw0 = null;
                for (int i = 1; i < resu0.length; i++) {
                    // Segments without '=' or with an empty value, such as "port=", give fewer
                    // than two parts and are ignored. A value that contains '=' keeps only the
                    // text up to its second '='.
                    String[] item = resu0[i].split("=");
                    if (item.length > 1) {
                        String key = item[0];
                        switch (key) {
                            case "type":
                                type = item[1];
                                break;
                            case "devicename":
                                deviceName = item[1];
                                break;
                            case "port":
                                port = item[1];
                                break;
                            case "ssid":
                                ssid = item[1];
                                break;
                            case "iplist":
                                deviceaddressList = item[1].split(":");
                                break;
                            case "pincode":
                                pincode = item[1];
                                break;
                            case "pwd":
                                pw0 = item[1];
                                break;
                        }
                    }
                }
                // A type of "2" ends the attempt with code 10 before any network check. This exit
                // clears qrCode but does not call finishAttempt.
                if (Objects.equals(type, "2")) {
                    activity.runOnUiThread(new UiUpdateRunnable(activity, 10));
                    activity.qrCode = null;
                    return;
                }
                // For type "1", a non-empty SSID must, once decoded, equal the SSID the phone is
                // on now, or the attempt ends with code 14. For other types, a mismatch falls
                // through to the Wi-Fi switch path below.
                if (Objects.equals(type, "1") && !TextUtils.isEmpty(ssid) && !decodeOrSelf(ssid).equals(NetworkUtils.getWifiSsid(activity))) {
                    activity.runOnUiThread(new UiUpdateRunnable(activity, 14));
                    activity.qrCode = null;
                    return;
                }
                // Code 15 is posted before any slow work begins.
                activity.runOnUiThread(new UiUpdateRunnable(activity, 15));
                // When this run follows a Wi-Fi switch request, it waits 1.5 s first, giving the
                // new network time to come up.
                if (activity.retrying) {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // A failed decode, including a missing value, is only logged, and the raw value is
                // kept.
                try {
                    deviceName = URLDecoder.decode(deviceName, "UTF-8");
                } catch (Exception e) {
                    AdLog.error("An unexpected error occurred ", e);
                    e.printStackTrace();
                }
                try {
                    ssid = URLDecoder.decode(ssid, "UTF-8");
                } catch (Exception e) {
                    AdLog.error("An unexpected error occurred ", e);
                    e.printStackTrace();
                }
                AdLog.tag("qrtag").d("ssid: " + ssid + ", connect: " + NetworkUtils.getWifiSsid(activity));
                // The labelled block is left early, by break, when discovery finds nothing.
                // Control then reaches the Wi-Fi handling after the block instead of returning.
                sameNetwork:
                if (!TextUtils.isEmpty(ssid) && ssid.equals(NetworkUtils.getWifiSsid(activity))) {
                    // Direct path: each address from iplist is tried with the code's own port,
                    // before any discovery.
                    if (deviceaddressList != null && deviceaddressList.length > 0) {
                        for (String address : deviceaddressList) {
                            try {
                                // A missing or non-numeric port throws here. The catch below posts
                                // code 16 and moves on to the next address.
                                int portInt = Integer.parseInt(port);
                                DeviceInfo.ClientConfig deviceInfo = new DeviceInfo.ClientConfig(deviceName, address, portInt);
                                if (!TextUtils.isEmpty(pincode)) {
                                    deviceInfo.pin = pincode;
                                }
                                // If the client is already on this address, nothing is reconnected
                                // and the activity is closed. A different existing connection is
                                // dropped first.
                                DeviceInfo.ClientConfig connectedDevice = activity.client.config;
                                if (connectedDevice != null) {
                                    if (Objects.equals(connectedDevice.ip, deviceInfo.ip)) {
                                        activity.finishAttempt();
                                        activity.qrCode = null;
                                        activity.retrying = false;
                                        activity.finish();
                                        return;
                                    }
                                    activity.client.disconnect();
                                }
                                // The lock is taken only around connect. The finally block
                                // releases it on the success return and on any exception.
                                connectLock.lock();
                                try {
                                    long connectId = activity.client.connect(deviceInfo.ip, portInt);
                                    // A connect result of zero counts as failure, so the loop goes
                                    // on to the next address.
                                    if (connectId != 0) {
                                        deviceInfo.connected = true;
                                        activity.client.config = deviceInfo;
                                        activity.finishAttempt();
                                        activity.qrCode = null;
                                        activity.retrying = false;
                                        return;
                                    }
                                } finally {
                                    connectLock.unlock();
                                }
                            } catch (Exception e) {
                                AdLog.error("An unexpected error occurred ", e);
                                e.printStackTrace();
                                activity.runOnUiThread(new UiUpdateRunnable(activity, 16));
                                activity.finishAttempt();
                                activity.qrCode = null;
                                activity.retrying = false;
                                continue;
                            }
                        }
                        // After all addresses fail, code 17 is posted. The method does not return
                        // here, so the discovery path below still runs.
                        activity.runOnUiThread(new UiUpdateRunnable(activity, 17));
                        activity.finishAttempt();
                        activity.qrCode = null;
                        activity.retrying = false;
                    }
                    // Discovery path: a device is looked for among the activity's listeners list,
                    // filled by device search.
                    try {
                        CopyOnWriteArrayList list = activity.listeners;
                        if (list == null || list.size() == 0) {
                            // An empty list triggers a search restart on the UI handler, using
                            // mode 3, which reaches the default branch.
                            activity.uiHandler.post(new DeviceConnectRunnable(activity, 3));
                            int times = 0;
                            // Polls every 500 ms for up to 15 rounds, about 7.5 s, and stops early
                            // once a device appears or the list becomes null.
                            while (activity.listeners != null && activity.listeners.size() == 0 && times < 15) {
                                Thread.sleep(500);
                                times++;
                                AdLog.tag("qrtag").d("222222: ");
                            }
                            // Only a full 15 rounds with nothing found posts code 18. A list that
                            // became null leaves times below 15 and is handled by the check after
                            // this one.
                            if (times >= 15) {
                                activity.runOnUiThread(new UiUpdateRunnable(activity, 18));
                                activity.finishAttempt();
                                activity.qrCode = null;
                                activity.retrying = false;
                                return;
                            }
                        }
                        list = activity.listeners;
                        if (list == null || list.size() <= 0) {
                            // Nothing discovered: continue with the Wi-Fi handling below
                            break sameNetwork;
                        }
                        DeviceInfo.ClientConfig deviceInfo = null;
                        // The inner break leaves only the address loop, so the outer loop keeps
                        // scanning. If several discovered devices match an address, the last one
                        // in list order wins.
                        if (deviceaddressList != null && deviceaddressList.length > 0) {
                            for (Object item : activity.listeners) {
                                DeviceInfo.ClientConfig deviceInfo1 = (DeviceInfo.ClientConfig) item;
                                for (String address : deviceaddressList) {
                                    if (address.equals(deviceInfo1.ip)) {
                                        deviceInfo = deviceInfo1;
                                        break;
                                    }
                                }
                            }
                        }
                        // Discovery returned devices, but none has an address from the code, so
                        // the attempt ends with code 19.
                        if (deviceInfo == null) {
                            activity.runOnUiThread(new UiUpdateRunnable(activity, 19));
                            activity.finishAttempt();
                            activity.qrCode = null;
                            activity.retrying = false;
                            return;
                        }
                        // This connects with the port reported by discovery, not the port from the
                        // code. An existing connection to the same address only closes the
                        // activity.
                        DeviceInfo.ClientConfig connectedDevice = activity.client.config;
                        if (connectedDevice != null) {
                            if (Objects.equals(connectedDevice.ip, deviceInfo.ip)) {
                                activity.finishAttempt();
                                activity.qrCode = null;
                                activity.retrying = false;
                                activity.runOnUiThread(new UiUpdateRunnable(activity, 4));
                                activity.finish();
                                return;
                            }
                            // The old connection is dropped outside the lock, and then the new one
                            // is made under it. A zero result posts code 20.
                            activity.client.disconnect();
                            connectLock.lock();
                            try {
                                long c = activity.client.connect(deviceInfo.ip, deviceInfo.port);
                                if (c == 0) {
                                    activity.runOnUiThread(new UiUpdateRunnable(activity, 20));
                                    activity.finishAttempt();
                                    activity.qrCode = null;
                                    activity.retrying = false;
                                    return;
                                }
                                deviceInfo.connected = true;
                                activity.client.config = deviceInfo;
                                activity.finishAttempt();
                                activity.qrCode = null;
                                activity.retrying = false;
                                activity.runOnUiThread(new UiUpdateRunnable(activity, 4));
                                return;
                            } finally {
                                connectLock.unlock();
                            }
                        }
                        // Without an existing connection, the discovered device is connected
                        // directly. A zero result posts code 11, and success posts code 4.
                        connectLock.lock();
                        try {
                            AdLog.tag("qrtag").d("1111: ");
                            long c = activity.client.connect(deviceInfo.ip, deviceInfo.port);
                            AdLog.tag("qrtag").d("client: " + c);
                            if (c == 0) {
                                activity.runOnUiThread(new UiUpdateRunnable(activity, 11));
                                activity.finishAttempt();
                                activity.qrCode = null;
                                activity.retrying = false;
                                return;
                            }
                            deviceInfo.connected = true;
                            activity.client.config = deviceInfo;
                            activity.finishAttempt();
                            activity.qrCode = null;
                            activity.retrying = false;
                            activity.runOnUiThread(new UiUpdateRunnable(activity, 4));
                            return;
                        } finally {
                            connectLock.unlock();
                        }
                    } catch (Exception e) {
                        AdLog.error("An unexpected error occurred ", e);
                        e.printStackTrace();
                        activity.runOnUiThread(new UiUpdateRunnable(activity, 12));
                        activity.finishAttempt();
                        activity.qrCode = null;
                        activity.retrying = false;
                        return;
                    }
                }

                // Only one Wi-Fi switch is tried per code: a run that is already retrying clears
                // its state and stops here.
                if (activity.retrying) {
                    activity.qrCode = null;
                    activity.retrying = false;
                    return;
                }
                WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Saved networks are read only when fine location permission is granted.
                // WifiConfiguration stores UTF-8 SSIDs in double quotes, so the match quotes the
                // decoded ssid, and matching entries are removed and saved.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    for (WifiConfiguration conf : wifiManager.getConfiguredNetworks()) {
                        if (Objects.equals(conf.SSID, "\"" + ssid + "\"")) {
                            wifiManager.removeNetwork(conf.networkId);
                            wifiManager.saveConfiguration();
                        }
                    }
                }
                // If the phone is on another network, the full original code is sent through
                // RequestSender, with retrying set and the target SSID recorded. The activity's
                // sendCallback receives the result.
                if (!TextUtils.isEmpty(ssid) && !ssid.equals(NetworkUtils.getWifiSsid(activity))) {
                    activity.retrying = true;
                    activity.pendingSsid = ssid;
                    final SenderModels.RequestSender ws = new SenderModels.RequestSender(activity);
                    ws.callback = activity.sendCallback;
                    ws.send(activity.getApplicationContext(), qrCode);
                    return;
                }
                return;
            // Text mode: receivedText must be set by the caller before this runnable starts.
            case 1:
                String receivedText = activity.receivedText;
                ReentrantLock connectLock2 = FirstActivity.connectLock;
                // Lines map by count: one line gives the SSID with an empty password, two give
                // SSID and password, and three add a device address. Any other count leaves all
                // three null.
                String[] resu = receivedText.split("\n");
                // The password line is masked before the parts are written to the log
                String[] loggedParts = resu.clone();
                if (loggedParts.length > 1) {
                    loggedParts[1] = "***";
                }
                AdLog.tag("qrtagFirst").d(Arrays.toString(loggedParts));
                String ssid3 = null;
                String pw = null;
                String deviceaddress3 = null;
                if (resu.length == 2) {
                    ssid3 = resu[0];
                    pw = resu[1];
                } else if (resu.length == 1) {
                    ssid3 = resu[0];
                    pw = "";
                } else if (resu.length == 3) {
                    ssid3 = resu[0];
                    pw = resu[1];
                    deviceaddress3 = resu[2];
                }
                // The same 1.5 s settle delay applies after a requested Wi-Fi switch.
                if (activity.retrying) {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                AdLog.tag("qrtag").d("ssid: " + ssid3 + ", connect: " + NetworkUtils.getWifiSsid(activity));
                textNetwork:
                if (!TextUtils.isEmpty(ssid3) && ssid3.equals(NetworkUtils.getWifiSsid(activity)) || TextUtils.isEmpty(ssid3) && !TextUtils.isEmpty(deviceaddress3)) {
                    try {
                        CopyOnWriteArrayList list = activity.listeners;
                        // An empty list triggers a search restart through mode 2 on the UI
                        // handler.
                        if (list == null || list.size() == 0) {
                            activity.uiHandler.post(new DeviceConnectRunnable(activity, 2));
                            int times = 0;
                            int listSize = 0;
                            // Polls every 2 s for up to 5 rounds. It stops early once the list is
                            // non-empty and its size has not changed since the last poll: sizes 0,
                            // 2, 2 stop on the third poll.
                            while (activity.listeners != null && times < 5) {
                                Thread.sleep(2000);
                                if (activity.listeners.size() != 0 && listSize == activity.listeners.size()) {
                                    break;
                                }
                                listSize = activity.listeners.size();
                                times++;
                                AdLog.tag("qrtagFirst").d("222222: ");
                            }
                            // Code 21 is posted only when all 5 rounds pass and no device was
                            // found.
                            if (times >= 5 && activity.listeners.size() == 0) {
                                activity.runOnUiThread(new UiUpdateRunnable(activity, 21));
                                activity.finishAttempt();
                                activity.receivedText = null;
                                activity.retrying = false;
                                return;
                            }
                        }
                        list = activity.listeners;
                        // If discovery still found nothing, control leaves the block for the Wi-Fi
                        // handling below.
                        if (list == null || list.size() <= 0) {
                            // Nothing discovered: continue with the Wi-Fi handling below
                            break textNetwork;
                        }
                        DeviceInfo.ClientConfig deviceInfo3 = null;
                        // With an address given, only a discovered device with that exact address
                        // is accepted.
                        if (!TextUtils.isEmpty(deviceaddress3)) {
                            for (Object item : activity.listeners) {
                                DeviceInfo.ClientConfig deviceInfo1 = (DeviceInfo.ClientConfig) item;
                                if (deviceaddress3.equals(deviceInfo1.ip)) {
                                    deviceInfo3 = deviceInfo1;
                                    break;
                                }
                            }
                        }
                        // Without an address, the first discovered device is chosen. With an
                        // address that matched nothing, the attempt ends with code 22.
                        if (deviceInfo3 == null) {
                            if (TextUtils.isEmpty(deviceaddress3)) {
                                deviceInfo3 = (DeviceInfo.ClientConfig) activity.listeners.get(0);
                            } else {
                                activity.runOnUiThread(new UiUpdateRunnable(activity, 22));
                                activity.finishAttempt();
                                activity.receivedText = null;
                                activity.retrying = false;
                                return;
                            }
                        }
                        // An existing connection to the chosen address counts as success with code
                        // 4, and the activity stays open.
                        DeviceInfo.ClientConfig connectedDevice = activity.client.config;
                        if (connectedDevice != null) {
                            if (Objects.equals(connectedDevice.ip, deviceInfo3.ip)) {
                                activity.finishAttempt();
                                activity.receivedText = null;
                                activity.retrying = false;
                                activity.runOnUiThread(new UiUpdateRunnable(activity, 4));
                                return;
                            }
                            // Dropping the old connection and reconnecting follows the same order
                            // as mode 0. A zero result posts code 23.
                            activity.client.disconnect();
                            connectLock2.lock();
                            try {
                                long c = activity.client.connect(deviceInfo3.ip, deviceInfo3.port);
                                if (c == 0) {
                                    activity.runOnUiThread(new UiUpdateRunnable(activity, 23));
                                    activity.finishAttempt();
                                    activity.receivedText = null;
                                    activity.retrying = false;
                                    return;
                                }
                                activity.client.config = deviceInfo3;
                                activity.finishAttempt();
                                activity.receivedText = null;
                                activity.retrying = false;
                                activity.runOnUiThread(new UiUpdateRunnable(activity, 4));
                                return;
                            } finally {
                                connectLock2.unlock();
                            }
                        }
                        // Direct connect to the chosen device. A zero result posts code 24, and
                        // success stores its config and posts code 4.
                        connectLock2.lock();
                        try {
                            AdLog.tag("qrtagFirst").d("1111: ");
                            long c = activity.client.connect(deviceInfo3.ip, deviceInfo3.port);
                            AdLog.tag("qrtagFirst").d("client: " + c);
                            if (c == 0) {
                                activity.runOnUiThread(new UiUpdateRunnable(activity, 24));
                                activity.finishAttempt();
                                activity.receivedText = null;
                                activity.retrying = false;
                                return;
                            }
                            activity.client.config = deviceInfo3;
                            activity.finishAttempt();
                            activity.receivedText = null;
                            activity.retrying = false;
                            activity.runOnUiThread(new UiUpdateRunnable(activity, 4));
                            return;
                        } finally {
                            connectLock2.unlock();
                        }
                    } catch (Exception e) {
                        AdLog.error("An unexpected error occurred ", e);
                        e.printStackTrace();
                        activity.runOnUiThread(new UiUpdateRunnable(activity, 25));
                        activity.finishAttempt();
                        activity.receivedText = null;
                        activity.retrying = false;
                        return;
                    }
                }

                AdLog.tag("qrtagFirst").d("tryConnected: " + activity.retrying);
                // On a different network, a switch request is sent. Unlike mode 0, this path does
                // not check retrying first and does not set pendingSsid.
                if (!TextUtils.isEmpty(ssid3) && !ssid3.equals(NetworkUtils.getWifiSsid(activity))) {
                    activity.retrying = true;
                    final SenderModels.RequestSender ws = new SenderModels.RequestSender(activity);
                    ws.callback = activity.sendCallback;
                    // The request string carries the SSID and password in key=value form joined by
                    // '&', built here instead of taken from a scanned code.
                    String qr = "http:\\ssid=" + ssid3 + "&pwd=" + pw;
                    ws.send(activity.getApplicationContext(), qr);
                    // After sending, MainActivity of this package is opened with an explicit MAIN
                    // intent.
                    Intent main1 = new Intent();
                    main1.setAction("android.intent.action.MAIN");
                    main1.setClassName("cn.synenia.jkf.screenshare.phone", "cn.synenia.jkf.screenshare.phone.MainActivity");
                    activity.startActivity(main1);
                    return;
                }
                return;
            // Search restart: stopping before starting keeps a single search running, and the
            // listeners list can then refill.
            case 2:
                activity.stopSearch();
                activity.startSearch();
                return;
            // Mode 3, posted by mode 0, and any other unknown mode restart the search the same way
            // as mode 2.
            default:
                activity.stopSearch();
                activity.startSearch();
        }
    }
}
