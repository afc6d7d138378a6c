package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

import app.core.core.controller.CommonUtils;

/**
 * Shows a short toast and swaps the Wi-Fi image resource. It touches views, so post it to the UI
 * thread.
 */
public final class WifiIconRunnable implements Runnable {
    public final FirstActivity activity;

    public WifiIconRunnable(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FirstActivity activity = this.activity;
        CommonUtils.showShortToast(activity, activity.getString(2131820869));
        activity.wifiImage.setImageResource(2131231082);
    }
}
