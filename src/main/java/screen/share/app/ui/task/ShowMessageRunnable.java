/*
 * Shows a short toast with the str_no_device text; the FirstActivity serves both as the toast's
 * context and as the source of the localized string.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import android.app.Activity;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

import app.core.core.controller.CommonUtils;

public final class ShowMessageRunnable implements Runnable {
    public final FirstActivity activity;

    public ShowMessageRunnable(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        CommonUtils.showShortToast(activity, activity.getString(R.string.str_no_device));
    }
}
