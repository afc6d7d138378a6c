package cn.synenia.jkf.screenshare.phone;

/**
 * Updates FirstActivity's connection header. owner.activity must be a FirstActivity, and run()
 * touches views, so it must run on the UI thread.
 */
public final class ConnectionStatusRunnable implements Runnable {
    public final DeviceHolder owner;
    public final int actionType; // 0 = show the disconnected state, otherwise show the Wi-Fi name

    public ConnectionStatusRunnable(DeviceHolder owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (actionType) {
            // Disconnected state: first page, hint text, gray image.
            case 0: {
                FirstActivity activity = (FirstActivity) owner.activity;
                activity.firstViewPager.setCurrentItem(0);
                activity.wifiInfo.setText(R.string.connect_hint);
                activity.wifiImage.setImageResource(R.drawable.img_gray);
                break;
            }
            default: {
                FirstActivity activity = (FirstActivity) owner.activity;
                String wifiName = kotlin.text.O0oOOu172O0oOOu8b2u172_2.OOoOŽOOoOࣗŽ(activity.getApplicationContext());
                activity.wifiInfo.setText(wifiName);
                break;
            }
        }
    }
}
