/*
 * Background job that connects the screen-sharing client from a user entry, which may be a dotted
 * IPv4 address or a six-character code. A valid code with autoConnect only waits for the
 * discovered device list to settle; an IPv4 address connects on port 6666; any other six-character
 * code is matched against discovered devices by screen code, or else turned into an address
 * sharing the local first octet. Each connect runs under the shared static connectLock, and
 * results reach the UI thread through StatusUpdateRunnable or ButtonResetRunnable. Every path
 * except the IPv4 one ends by clearing the activity's connecting flag and resetting session state.
 */
package cn.synenia.jkf.screenshare.phone;

import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageButton;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.text.O0oOOu172O0oOOu8b2u172_2;

public final class ConnectTask implements Runnable {
    public final FirstActivity activity;
    public final boolean autoConnect;
    public final ImageButton button;
    public final String ipAddress;

    public ConnectTask(FirstActivity firstActivity, String str, boolean z, ImageButton imageButton) {
        this.activity = firstActivity;
        this.ipAddress = str;
        this.autoConnect = z;
        this.button = imageButton;
    }

    @Override
    public final void run() {
        ImageButton imageButton = this.button;
        FirstActivity firstActivity = this.activity;
        ConnectionCheckRunnable checkRunnable = firstActivity.connectionCheckRunnable;
        ReentrantLock reentrantLock = FirstActivity.connectLock;
        String str = this.ipAddress;
        O0oOOu172O0oOOu8b2u172_2.O0oOOŲO0oOOࢲŲ("hjyyy", new Object[]{"match: " + str.matches("^[a-zA-Z0-9]{6}$")});
        int i = 1;
        int i2 = 0;
        // A six-character alphanumeric entry without autoConnect skips this wait and, since it
        // cannot match the IPv4 pattern, is handled by the last branch.
        if (!str.isEmpty() && str.matches("^[a-zA-Z0-9]{6}$") && this.autoConnect) {
            // Wait until the discovered device list stops changing
            int size = firstActivity.deviceInfos.size();
            // Exits when two samples taken 400 ms apart have the same size and the list is not
            // empty, or after 8 s.
            long deadline = SystemClock.uptimeMillis() + 8000L;
            while (true) {
                SystemClock.sleep(400L);
                // Example: sizes 0, 2, 3, 3 sampled at 400 ms steps stop on the fourth sample,
                // while a list that stays empty runs until the 8 s deadline.
                if (size == firstActivity.deviceInfos.size() && !firstActivity.deviceInfos.isEmpty()) {
                    break;
                } else if (SystemClock.uptimeMillis() >= deadline) {
                    break;
                }
                size = firstActivity.deviceInfos.size();
            }
        } else if (str.matches("^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$")) {
            // The lock is static, so connect calls from concurrent tasks on the shared client run
            // one at a time.
            reentrantLock.lock();
            try {
                O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("hjyFirst").O0o0oůO0o0oͻů("1111: ");
                long j = firstActivity.connectionManager.client.connect(str, 6666);
                O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("hjyFirst").O0o0oůO0o0oͻů("client: " + j);
                // A result of 0 is treated as failure and any other value as success.
                if (j == 0) {
                    firstActivity.runOnUiThread(new StatusUpdateRunnable(firstActivity, imageButton, i));
                } else {
                    // Removing first leaves only one pending check, which runs 8 s after the
                    // latest successful connect.
                    firstActivity.handler.removeCallbacks(checkRunnable);
                    firstActivity.handler.postDelayed(checkRunnable, 8000L);
                }
            } finally {
                reentrantLock.unlock();
            }
            // This return skips the final reset, so the connecting flag is left as it was.
            return;
        } else {
            // This branch reports to the hint button found by id, not to the button the task was
            // built with.
            ImageButton imageButton2 = (ImageButton) firstActivity.findViewById(R.id.btn_hint);
            if (!TextUtils.isEmpty(str) && str.length() == 6) {
                // Only a device whose screen code is stored in upper case can equal the
                // upper-cased entry in the search below.
                String upperCase = str.toUpperCase();
                String ipSuffix = O0oOOu172O0oOOu8b2u172_2.O0oOoųO0oOoৈų(upperCase);
                O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("hjyFirst").O0o0oůO0o0oͻů("ip: " + ipSuffix);
                String localIp = O0oOOu172O0oOOu8b2u172_2.Oo0OoƃOo0Oo෦ƃ(firstActivity);
                // Keep the first octet of the local address and append the decoded part
                String str2 = localIp.substring(0, localIp.indexOf(46) + 1) + ipSuffix;
                O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("hjyFirst").O0o0oůO0o0oͻů("ip: " + str2);
                O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("xzc").O0o0oůO0o0oͻů("deviceInfos: " + firstActivity.deviceInfos);
                CopyOnWriteArrayList copyOnWriteArrayList = firstActivity.deviceInfos;
                DeviceInfoHolder.DeviceInfo deviceInfo = null;
                // An empty or null device list skips the search and goes straight to the
                // derived-address route.
                if (copyOnWriteArrayList != null && copyOnWriteArrayList.size() > 0) {
                    if (!TextUtils.isEmpty(upperCase)) {
                        Iterator it = firstActivity.deviceInfos.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                DeviceInfoHolder.DeviceInfo deviceInfo2 = (DeviceInfoHolder.DeviceInfo) it.next();
                                O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("hjyFirst").O0o0oůO0o0oͻů("device: " + deviceInfo2.name + ", screenCode: " + deviceInfo2.screenCode);
                                // The first device with a matching code wins; later duplicates are
                                // never examined.
                                if (upperCase.equals(deviceInfo2.screenCode)) {
                                    deviceInfo = deviceInfo2;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    if (deviceInfo != null) {
                        ScreenShareHolder.ConnectionManager connectionManager = firstActivity.connectionManager;
                        // An existing connection is dropped before the new connect so only one
                        // device is current.
                        if (connectionManager.currentDevice != null) {
                            connectionManager.disconnect();
                        }
                        reentrantLock.lock();
                        try {
                            O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("hjy1").O0o0oůO0o0oͻů("1111: " + deviceInfo.ip);
                            ScreenShareHolder.ConnectionManager connectionManager2 = firstActivity.connectionManager;
                            String str3 = deviceInfo.ip;
                            int i3 = deviceInfo.port;
                            long connect = connectionManager2.client.connect(str3, i3);
                            O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("hjy1").O0o0oůO0o0oͻů("client: " + connect);
                            // On failure status 3 is shown; on success the matched device becomes
                            // the current one and is flagged connected.
                            if (connect == 0) {
                                firstActivity.runOnUiThread(new StatusUpdateRunnable(firstActivity, imageButton2, 3));
                            } else {
                                firstActivity.connectionManager.currentDevice = deviceInfo;
                                deviceInfo.connected = true;
                                firstActivity.runOnUiThread(new ButtonResetRunnable(imageButton2, 0));
                            }
                        } finally {
                            reentrantLock.unlock();
                        }
                        firstActivity.connecting = false;
                        ScreenShareSession.SessionStateResetter.reset();
                        return;
                    }
                }
                // With no discovered match, a current device already at the derived address is
                // only marked connected and nothing reconnects; a current device elsewhere is
                // disconnected first.
                DeviceInfoHolder.DeviceInfo deviceInfo3 = firstActivity.connectionManager.currentDevice;
                if (deviceInfo3 != null) {
                    if (Objects.equals(deviceInfo3.ip, str2)) {
                        firstActivity.connectionManager.currentDevice.connected = true;
                        firstActivity.connecting = false;
                        ScreenShareSession.SessionStateResetter.reset();
                        return;
                    }
                    firstActivity.connectionManager.disconnect();
                }
                reentrantLock.lock();
                // The label lets the timeout leave the whole try block, skipping creation of the
                // device record while the finally still releases the lock.
                waitForApp:
                try {
                    O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("hjyFirst").O0o0oůO0o0oͻů("1111: ");
                    long connect2 = firstActivity.connectionManager.client.connect(str2, 6666);
                    O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("hjyFirst").O0o0oůO0o0oͻů("client: " + connect2);
                    if (connect2 == 0) {
                        firstActivity.runOnUiThread(new StatusUpdateRunnable(firstActivity, imageButton2, 4));
                    } else {
                        // The counter starts at 0 and gives up when it reaches 5 after a sleep, so
                        // the wait lasts at most six 500 ms sleeps, about 3 s, before status 5 is
                        // shown and the connection dropped.
                        while (MyApplication.instance == null) {
                            SystemClock.sleep(500L);
                            int i4 = i2 + 1;
                            if (i2 >= 5) {
                                try {
                                    firstActivity.runOnUiThread(new StatusUpdateRunnable(firstActivity, imageButton2, 5));
                                    firstActivity.connectionManager.disconnect();
                                    break waitForApp;
                                } catch (Exception e) {
                                    O0oOOu172O0oOOu8b2u172_2.O0ooŵO0ooॷŵ("An unexpected error occurred ", e);
                                    throw new RuntimeException(e);
                                }
                            }
                            i2 = i4;
                        }
                        // The new record uses the derived address and port 6666, carries the
                        // entered code, and becomes the current connected device.
                        DeviceInfoHolder.DeviceInfo deviceInfo4 = new DeviceInfoHolder.DeviceInfo(str2, str2, 6666);
                        deviceInfo4.screenCode = upperCase;
                        firstActivity.connectionManager.currentDevice = deviceInfo4;
                        deviceInfo4.connected = true;
                        firstActivity.runOnUiThread(new ButtonResetRunnable(imageButton2, 1));
                    }
                } finally {
                    reentrantLock.unlock();
                }
            } else {
                // An entry that is empty or not six characters long gets status 2 and no connect
                // attempt.
                firstActivity.runOnUiThread(new StatusUpdateRunnable(firstActivity, imageButton2, 2));
            }
        }
        // Reached after the autoConnect wait, after the derived-address connect whether it
        // succeeded or failed, and after the timeout break.
        firstActivity.connecting = false;
        ScreenShareSession.SessionStateResetter.reset();
    }
}
