/*
 * Shows a short toast with the str_tip_open_location prompt, then sets wifiImage back to the
 * img_wifi drawable; setImageResource changes a view, so this must run on the main thread.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.FirstActivity;

import app.core.core.controller.CommonUtils;

public final class WifiIconRunnable implements Runnable {
    public final FirstActivity activity;

    public WifiIconRunnable(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FirstActivity activity = this.activity;
        CommonUtils.showShortToast(activity, activity.getString(R.string.str_tip_open_location));
        activity.wifiImage.setImageResource(R.drawable.img_wifi);
    }
}
