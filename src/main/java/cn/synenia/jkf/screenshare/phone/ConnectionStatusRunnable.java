package cn.synenia.jkf.screenshare.phone;

import screen.common.common.util.NetworkUtils;

/**
 * Updates FirstActivity's connection header. run()
 * touches views, so it must run on the UI thread.
 */
public final class ConnectionStatusRunnable implements Runnable {
    public final FirstActivity activity;
    public final int actionType; // 0 = show the disconnected state, otherwise show the Wi-Fi name

    public ConnectionStatusRunnable(FirstActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (actionType) {
            // Disconnected state: first page, hint text, gray image.
            case 0: {
                activity.firstViewPager.setCurrentItem(0);
                activity.wifiInfo.setText(R.string.connect_hint);
                activity.wifiImage.setImageResource(R.drawable.img_gray);
                break;
            }
            default: {
                String wifiName = NetworkUtils.getWifiSsid(activity.getApplicationContext());
                activity.wifiInfo.setText(wifiName);
                break;
            }
        }
    }
}
