/*
 * Turns a six-character screen code into an IPv4 address and connects the activity's connection to
 * that device, posting each result to the UI with runOnUiThread. First it waits for the scanned
 * client list to stop growing. It then looks for a client whose screenCode equals the code and
 * connects to that client's address and port. If none matches, it connects to the decoded address
 * on port 6666. It reads and writes shared state on MainActivity (clients,
 * connection.currentDevice, the connected flag), holds the static connectLock around each connect
 * call, and calls dismissProgress on every path that ends without an exception.
 */
package app.share.core.ui.connect;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.MyApplication;

import java.util.Iterator;
import java.util.Objects;

import app.share.core.util.CodeHelper;
import app.share.core.ui.connect.model.Device.DeviceInfo;
import generated.outline.support.text.TextBuilders;

public final class ConnectRunnable implements Runnable {
    public final String code;
    public final MainActivity activity;

    public ConnectRunnable(MainActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        String code = this.code;
        Objects.requireNonNull(activity);
        // Only all-digit codes wait for the list. Each pass sleeps 400 ms, and the loop ends once
        // two reads taken one sleep apart give the same size.
        if (code != null && code.matches("\\d+")) {
            // Wait until the client list stops changing
            int size = activity.clients.size();

            while (true) {
                SystemClock.sleep(400L);
                if (size == activity.clients.size()) {
                    break;
                }

                size = activity.clients.size();
            }
        }

        // Any other length, including an all-digit code that just waited, ends in the InvalidCode
        // toast.
        if (!TextUtils.isEmpty(code) && code.length() == 6) {
            code = code.toUpperCase();
            String str = code.toUpperCase();
            // The first character is the offset; the rest encode 24 bits (5 bits each, 4 for the last)
            int first = CodeHelper.indexOf(str.charAt(0));
            StringBuilder binary = new StringBuilder();

            // Each middle character becomes its alphabet index shifted back by the first
            // character's index, modulo the alphabet length. For example, with an offset index of
            // 3 and a character index of 10, the value is 7, padded to "00111".
            for (int i = 1; i < str.length() - 1; ++i) {
                binary.append(String.format("%5s", Integer.toBinaryString((CodeHelper.indexOf(str.charAt(i)) + CodeHelper.ALPHABET.length - first) % CodeHelper.ALPHABET.length)).replace(' ', '0'));
            }

            binary.append(String.format("%4s", Integer.toBinaryString((CodeHelper.indexOf(str.charAt(str.length() - 1)) + CodeHelper.ALPHABET.length - first) % CodeHelper.ALPHABET.length)).replace(' ', '0'));
            String ipBinary = binary.toString();
            StringBuilder ip = new StringBuilder();

            // The 24 bits are read as three 8-bit octets. For example, "101010000000000100010111"
            // gives "168.1.23.", and the next line drops the trailing dot.
            for (int i = 0; i < 3; ++i) {
                ip.append(Integer.parseInt(ipBinary.substring(8 * i, 8 * (i + 1)), 2)).append(".");
            }

            str = ip.substring(0, ip.length() - 1);
            // The first octet is taken from the local Wi-Fi address
            ip = new StringBuilder(CodeHelper.getWifiIp(activity));
            ip = new StringBuilder(ip.substring(0, ip.indexOf(".") + 1) + str);
            str = ip.toString();
            Log.d("jdoe", "ip: " + str);
            if (activity.clients != null && activity.clients.size() > 0) {
                DeviceInfo info = null;
                // The loop compares screenCode with the upper-cased code and picks the first
                // client that is equal.
                if (!TextUtils.isEmpty(code)) {
                    Iterator iterator = activity.clients.iterator();

                    while(iterator.hasNext()) {
                        DeviceInfo d = (DeviceInfo)iterator.next();
                        Log.d("jdoe", TextBuilders.create("device: ").append(d.name).append(", screenCode: ").append(d.screenCode).toString());
                        if (code.equals(d.screenCode)) {
                            info = d;
                            break;
                        }
                    }
                }

                if (info != null) {
                    // If the device is already current at the same address, it is only marked
                    // connected and no reconnect happens. A different current device is
                    // disconnected first.
                    if (activity.connection.currentDevice != null) {
                        if (!Objects.equals(activity.connection.currentDevice.address, info.address)) {
                            activity.connection.disconnect();
                        } else {
                            activity.connection.currentDevice.connected = true;
                            activity.dismissProgress();
                            return;
                        }
                    }

                    // The lock keeps connect calls from overlapping, and finally releases it even
                    // if connect throws.
                    MainActivity.connectLock.lock();

                    try {
                        Log.d("jdoe", "1111: ");
                        long client = activity.connection.connect(info.address, info.port);
                        Log.d("jdoe", "client: " + client);
                        // A return value of 0 from connect is treated as failure.
                        if (client == 0L) {
                            activity.runOnUiThread(new MessageToast1(activity));
                        } else {
                            activity.connection.currentDevice = info;
                            info.connected = true;
                            activity.connected = true;
                            activity.runOnUiThread(new ConnectSuccess(activity));
                        }
                    } finally {
                        MainActivity.connectLock.unlock();
                    }

                    activity.dismissProgress();
                    return;
                }
            }

            // When no scanned client matches, the decoded address is used, with the same
            // same-address shortcut as above.
            if (activity.connection.currentDevice != null) {
                if (!Objects.equals(activity.connection.currentDevice.address, str)) {
                    activity.connection.disconnect();
                } else {
                    activity.connection.currentDevice.connected = true;
                    activity.dismissProgress();
                    return;
                }
            }

            MainActivity.connectLock.lock();

            try {
                Log.d("jdoe", "1111: ");
                long client = activity.connection.connect(str, 6666);
                Log.d("jdoe", "client: " + client);
                if (client == 0L) {
                    activity.runOnUiThread(new ConnectFailed(activity));
                } else {
                    // Counts the checks of MyApplication.instance. With the check before the sleep
                    // and the limit test after it, six checks and six 500 ms sleeps run, about 3
                    // seconds, before the timeout path.
                    int n = 0;

                    // Wait for the application instance, giving up after the sixth try
                    while(true) {
                        if (MyApplication.instance != null) {
                            // The decoded address is passed as both of the first two arguments,
                            // with the fixed port 6666.
                            DeviceInfo d = new DeviceInfo(str, str, 6666);
                            d.screenCode = code;
                            activity.connection.currentDevice = d;
                            d.connected = true;
                            activity.connected = true;
                            activity.runOnUiThread(new ConnectSuccess2(activity));
                            break;
                        }

                        SystemClock.sleep(500L);
                        if (n >= 5) {
                            try {
                                activity.runOnUiThread(new ConnectTimeout(activity));
                                activity.connection.disconnect();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }

                            break;
                        }
                        ++n;
                    }
                }
            } finally {
                MainActivity.connectLock.unlock();
            }
        } else {
            activity.runOnUiThread(new InvalidCode(activity));
        }

        // Reached after the InvalidCode toast and after the fallback connect. The matched-client
        // path returns earlier.
        activity.dismissProgress();
    }
}
