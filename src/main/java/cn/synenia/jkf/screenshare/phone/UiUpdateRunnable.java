package cn.synenia.jkf.screenshare.phone;

import app.core.core.controller.CommonUtils;

/**
 * The outcome of a QR or NFC connect attempt (DeviceConnectRunnable), shown on the UI thread.
 * Mode 4: the receiver was found and is connecting, so the NFC search dialog closes; 15: a
 * connecting notice; 13, 10: the code is no receiver's code; 14: the receiver is on another
 * Wi-Fi; 18, 19, 21, 22: no receiver found; every other mode: the connect failed.
 */
public final class UiUpdateRunnable implements Runnable {
    public final FirstActivity activity;
    public final int mode;

    public UiUpdateRunnable(FirstActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        int message;
        switch (mode) {
            case 4:
                activity.dismissNfcDialog();
                return;
            case 15:
                CommonUtils.showShortToast(activity, activity.getString(R.string.str_toast_connecting));
                return;
            case 10:
            case 13:
                message = R.string.str_toast_scan_fail;
                break;
            case 14:
                message = R.string.str_toast_wifi_connect_fail;
                break;
            case 18:
            case 19:
            case 21:
            case 22:
                message = R.string.str_no_device;
                break;
            default:
                message = R.string.str_toast_connect_fail;
                break;
        }
        activity.dismissNfcDialog();
        CommonUtils.showShortToast(activity, activity.getString(message));
    }
}
