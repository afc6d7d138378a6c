/*
 * Runnable that reads the current Wi-Fi SSID through the network helper with the application
 * context and shows it in the activity's wifiInfo view.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

import screen.common.common.util.NetworkUtils;

public final class WifiInfoTask implements Runnable {
    public final FirstActivity activity;

    public WifiInfoTask(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String ssid = NetworkUtils.getWifiSsid(activity.getApplicationContext());
        activity.wifiInfo.setText(ssid);
    }
}
