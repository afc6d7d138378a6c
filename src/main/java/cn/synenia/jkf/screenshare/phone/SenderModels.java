/*
 * Reads a Wi-Fi name and password out of a connect text, asks the system for that Wi-Fi network,
 * and binds the whole process to it once it comes up. The callback field must be set before the
 * network becomes available, or nothing runs after the bind.
 */
package cn.synenia.jkf.screenshare.phone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiNetworkSpecifier;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import AdSdk.log.core.AdLog;

public final class SenderModels {

    /**
     * Joins the receiver's Wi-Fi named by a connect text ("...ssid=NAME&pwd=PASSWORD..."): asks
     * the system for that network, binds the process to it once it is up, then runs callback
     * (which retries the connect on the new network).
     */
    public static final class RequestSender {
        public final FirstActivity activity;
        public Runnable callback;

        public RequestSender(FirstActivity activity) {
            this.activity = activity;
        }

        public void send(Context context, String text) {
            String ssid = value(text, "ssid");
            String pwd = value(text, "pwd");
            AdLog.tag("qrtag").d("join wifi: " + ssid);
            // value returns null when the key is absent; a missing ssid stops here, while a
            // missing pwd only means no passphrase.
            if (ssid == null) {
                return;
            }
            WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
            // A missing or empty pwd requests an open network with no WPA2 passphrase.
            if (pwd != null && !pwd.isEmpty()) {
                specifier.setWpa2Passphrase(pwd);
            }
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .setNetworkSpecifier(specifier.build())
                    .build();
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            manager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
                // onAvailable can fire more than once; the bind repeats each time, but callback
                // runs only the first time.
                private boolean started;

                @Override
                public void onAvailable(Network network) {
                    // From here every socket the process opens goes over this Wi-Fi network.
                    manager.bindProcessToNetwork(network);
                    if (!started && callback != null) {
                        started = true;
                        callback.run();
                    }
                }
            });
        }

        static String value(String text, String key) {
            // The key must start the text or follow &, ?, backslash or slash, and its value runs
            // to the next & or the end; "x?ssid=My%20Net&pwd=a1" gives ssid "My Net" and pwd "a1".
            Matcher m = Pattern.compile("(?:^|[&?\\\\/])" + key + "=([^&]*)").matcher(text);
            if (!m.find()) {
                return null;
            }
            try {
                return URLDecoder.decode(m.group(1), StandardCharsets.UTF_8.name());
            } catch (Exception e) {
                return m.group(1);
            }
        }
    }
}
