package screen.common.common.util;

import AdSdk.log.core.AdLog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import app.core.net.socket.SocketClient;
import lib.core.common.device.list.adapter.DeviceInfo;
import cn.synenia.jkf.R;
import cn.synenia.jkf.utils.dialog.EditDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

public class NetworkUtils {

    /**
     * Only the length of this table (36) is read, as the modulus in base36ToIpAddress.
     */
    public static final char[] BASE36_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

    /**
     * 获取相机照片目录
     */
    public static String getCameraDirectory(Context context) {
        // mkdir creates only the last path level and its result is ignored, so the path is
        // returned even when the folder could not be made.
        String directory = Environment.getExternalStorageDirectory() + "/DCIM/" + context.getString(R.string.str_shortcut_short_label_camera);
        File file = new File(directory);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdir();
        }
        return directory;
    }

    /**
     * 获取某个字符对应的36进制值
     */
    public static int base36Value(char ch) {
        // Digits map to 0-9 and every other character is treated as an uppercase letter, so 'A'
        // gives 10 and 'Z' gives 35, but 'a' gives 42; base36ToIpAddress uppercases its input
        // before calling this.
        if (Character.isDigit(ch)) {
            return ch - '0';
        }
        return ch - 'A' + 10;
    }

    /**
     * wifi的ssid
     *
     * @return wifi名称
     */
    public static String getWifiSsid(Context context) {
        // Only API 27 passes this test; there the SSID comes from the active network's extra info,
        // and with no connected Wi-Fi the method falls through to "".
        if (Build.VERSION.SDK_INT > 26 && Build.VERSION.SDK_INT < 28) {
            if (Build.VERSION.SDK_INT == 27) {
                ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager != null) {
                    NetworkInfo wifiNetworkInfo = connManager.getActiveNetworkInfo();
                    if (wifiNetworkInfo != null && wifiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI && wifiNetworkInfo.isConnected() && wifiNetworkInfo.getExtraInfo() != null) {
                        String extraInfo = wifiNetworkInfo.getExtraInfo();
                        // The extra info holds the SSID in quotes, so the first and last
                        // characters are cut off.
                        return extraInfo.substring(1, extraInfo.length() - 1);
                    }
                }
            }
        } else {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                String ssid = wifiManager.getConnectionInfo().getSSID();
                // This placeholder is what the platform reports when it cannot give the name, and
                // it is swapped for a localized string.
                if (ssid.equals("<unknown ssid>")) {
                    return context.getString(R.string.str_invalid_ssid);
                }
                // Strips the surrounding quotes, so a reported "\"Home\"" becomes Home.
                return ssid.substring(1, ssid.length() - 1);
            }
        }
        return "";
    }

    /**
     * 获取设备名称
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The match is case-sensitive: manufacturer "acme" with model "X1" gives "Acme X1", while
        // model "acme X1" gives "Acme X1" from the model alone.
        if (model.startsWith(manufacturer)) {
            return capitalizeFirst(model);
        } else {
            return capitalizeFirst(manufacturer) + " " + model;
        }
    }

    public static String getDownloadDirectory() {
        // Same folder handling as getCameraDirectory, under the public Downloads folder.
        String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/kshare";
        File file = new File(directory);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdir();
        }
        return directory;
    }

    /**
     * 获取本机地址
     */
    public static String getLocalIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int wifiIpInt = wifiManager.getConnectionInfo().getIpAddress();

        InetAddress ipAddress = null;
        try {
            // A dotted numeric literal is parsed directly, with no name lookup.
            ipAddress = InetAddress.getByName(String.format(Locale.ENGLISH, "%d.%d.%d.%d",
                    wifiIpInt & 0xff, wifiIpInt >> 8 & 0xff, wifiIpInt >> 16 & 0xff,
                    wifiIpInt >> 24 & 0xff));
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        if (ipAddress == null) {
            return "0.0.0.0";
        }

        return ipAddress.getHostAddress();
    }

    public static String getScreenshotDirectory() {
        // Same folder handling as getCameraDirectory, under the public Pictures folder.
        String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/screenshot";
        File file = new File(directory);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdir();
        }
        return directory;
    }

    /**
     * 给定一个整形值，返回它够高的16的倍数的值
     *
     * @param x given int
     * @return (16n >= x)
     */
    public static int roundUpTo16(int x) {
        // 17 gives ceil(1.0625)·16 = 32, 16 stays 16, 0 stays 0, and -17 gives ceil(-1.0625)·16 =
        // -16.
        return (int) Math.ceil(x / 16.0) * 16;
    }

    /**
     * 申请忽略电池优化
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void requestIgnoreBatteryOptimization(Context context) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // The system prompt is shown only while the app is not yet exempt, so repeated calls after
        // approval do nothing.
        if (!powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        }
    }

    /**
     * 和手机是否在同一连接中
     */
    public static boolean isIpInSameSubnet(String ipAddress, Context context) {
        // A missing address counts as a match, so callers keep such entries rather than filter
        // them out.
        if (TextUtils.isEmpty(ipAddress)) {
            return true;
        }
        String localIpAddress = getLocalIpAddress(context);
        if (localIpAddress.equals("0.0.0.0")) {
            // If the device's IP is 0.0.0.0, it means we were unable to get its address,
            // so we will not be able to filter devices by it.
            return true;
        }
        String[] host = ipAddress.split("\\.");
        String[] local = localIpAddress.split("\\.");
        if (host.length == 4 && local.length == 4) {
            for (int i = 0; i < 3; i++) {
                if (!(host[i].equals(local[i]))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean is5GhzWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int frequency = wifiManager.getConnectionInfo().getFrequency();
        // The frequency is in MHz, and readings strictly between 4900 and 5900 count as the 5 GHz
        // band, so a 2.4 GHz value such as 2437 gives false.
        return (frequency > 4900 && frequency < 5900);
    }

    /**
     * 判断wifi是否连接
     *
     * @param context 上下文
     * @return true wifi已连接，false 未连接
     */
    public static boolean isWifiConnected(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The radio must be on. A network id of -1 means no configured network, but the method
        // still returns true when ConnectivityManager reports active, connected Wi-Fi.
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            AdLog.tag("xzc").info("wifiInfo == null" + (wifiInfo == null) + ", wifiInfo.getNetworkId()==-1: " + (wifiInfo.getNetworkId() == -1));
            if (wifiInfo.getNetworkId() == -1 && !NetworkUtils.isWifiNetworkActive(context)) {
                AdLog.tag("xzc").info("WiFi 未连接");
                return false;
            }

            AdLog.tag("xzc").info("已连接 WiFi，SSID: " + wifiInfo.getSSID());
            return true;
        } else {
            AdLog.tag("xzc").info("WiFi 未连接");
            return false;
        }
    }

    public static boolean isWifiNetworkActive(Context context) {
        // True only when the active network is Wi-Fi and connected. A null manager, no active
        // network or any other network type gives false.
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo activeNetworkInfo = connManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) return false;
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return activeNetworkInfo.isConnected();
            }
        }
        return false;
    }

    public static void setStatusBarColorLight(Activity activity, int color) {
        try {
            Window window = activity.getWindow();
            // This flag is needed for setStatusBarColor to take effect. The color argument is a
            // resource id resolved through ContextCompat.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, color));
            // Sets light-status-bar mode for dark icons, and replaces any other system UI
            // visibility flags on the decor view. Failures are logged and swallowed.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) {
            AdLog.error("An unexpected error occurred ", e);
            e.printStackTrace();
        }
    }

    /**
     * 将36进制编码的字符串解码为IP地址的前三段
     */
    public static String base36ToIpAddress(String base36) {
        // The first character is an offset key. Each middle character yields 5 bits and the last
        // yields 4, so six characters give exactly 24 bits. With key '0', "0O2K01" yields 24, 2,
        // 20, 0, 1, which is bits 11000 00010 10100 00000 0001, decoding to 192.168.1.
        String base36Uppercase = base36.toUpperCase();

        int baseValue = base36Value(base36Uppercase.charAt(0));
        StringBuilder decodedStringBuilder = new StringBuilder();
        for (int i = 1; i < base36Uppercase.length() - 1; ++i) {
            int ch = base36Value(base36Uppercase.charAt(i));
            // Adding 36 before the modulo keeps the value non-negative when the character is below
            // the key: key 5 and value 3 give (3+36-5)%36 = 34.
            String binaryValue = Integer.toBinaryString((ch + BASE36_DIGITS.length - baseValue) % BASE36_DIGITS.length);
            // Left-pads to five binary digits so every group has a fixed width.
            binaryValue = String.format("%5s", binaryValue).replace(' ', '0');
            decodedStringBuilder.append(binaryValue);
        }
        int ch = base36Value(base36Uppercase.charAt(base36Uppercase.length() - 1));
        String binaryValue = Integer.toBinaryString((ch + BASE36_DIGITS.length - baseValue) % BASE36_DIGITS.length);
        binaryValue = String.format("%4s", binaryValue).replace(' ', '0');
        decodedStringBuilder.append(binaryValue);
        String decodedString = decodedStringBuilder.toString();

        StringBuilder ipAddressBuilder = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // Bits 0-7, 8-15 and 16-23 become the three octets, and any bits past 24 are ignored.
            ipAddressBuilder.append(Integer.parseInt(decodedString.substring(i * 8, (i + 1) * 8), 2));
            ipAddressBuilder.append(".");
        }
        // Drops the trailing dot.
        return ipAddressBuilder.substring(0, ipAddressBuilder.length() - 1);
    }

    /**
     * 输入 PIN 码确认（如果 PIN 已被用户确认，则不再询问）后再执行回调
     */
    public static void confirmThenRun(Context context, NetworkUtils.SuccessCallback onSuccess) {
        DeviceInfo.ClientConfig config = SocketClient.getInstance().config;
        // Without a config the callback never runs.
        if (config == null) return;

        // Either pin is verified or empty
        if (config.verified) {
            onSuccess.success();
            return;
        }
        if (TextUtils.isEmpty(config.pin)) {
            config.verified = true;
            onSuccess.success();
            return;
        }

        // Otherwise the config and callback go to a PinConfirmListener on an EditDialog, and
        // whether the callback runs is left to that listener.
        EditDialog dialog = new EditDialog(context, 4001);
        dialog.updateListener = new PinConfirmListener(config, onSuccess, context);
        dialog.show();
    }

    /**
     * When no prompt is needed, confirmThenRun calls this synchronously on the caller's thread.
     */
    public interface SuccessCallback {

        void success();
    }

    /**
     * Null or empty input gives "". Only the first character is uppercased, so "acme x1" becomes
     * "Acme x1".
     */
    public static String capitalizeFirst(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }

        char firstChar = str.charAt(0);
        if (Character.isUpperCase(firstChar)) {
            return str;
        } else {
            return Character.toUpperCase(firstChar) + str.substring(1);
        }
    }

    /**
     * Gives the same results as capitalizeFirst for every input.
     */
    public static String capitalizeInitial(String input) {
        if (input == null || input.length() == 0) {
            return "";
        }

        char firstChar = input.charAt(0);
        if (Character.isUpperCase(firstChar)) {
            return input;
        } else {
            return Character.toUpperCase(firstChar) + input.substring(1);
        }
    }
}
