/*
 * Runs a connect request for a device on MainActivity, first disconnecting the current device when
 * actionType is 0.
 */
package cn.synenia.jkf.screenshare.phone;

public final class MainActivityRunnable implements Runnable {
    public final int actionType; // 0 = disconnect first, then connect; otherwise connect only
    public final MainActivity activity;
    public final DeviceInfoHolder.DeviceInfo deviceInfo;

    public MainActivityRunnable(MainActivity activity, DeviceInfoHolder.DeviceInfo deviceInfo, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0: // 断开设备
                // The disconnect is issued before connectDevice so the old connection is dropped
                // before the new one starts.
                activity.deviceManager.disconnect();
                activity.connectDevice(deviceInfo);
                break;
            default:
                activity.connectDevice(deviceInfo);
                break;
        }
    }
}
