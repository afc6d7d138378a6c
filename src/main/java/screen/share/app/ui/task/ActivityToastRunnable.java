/*
 * Shows a short toast with the connect-success string on the held MainActivity when run. The
 * activity is fixed at construction and never replaced.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import android.app.Activity;

import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;

public final class ActivityToastRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        // The activity is both the toast context and the source of the localized text.
        CommonUtils.showShortToast((Activity) this.activity, this.activity.getString(R.string.str_toast_connect_success));
    }

    public ActivityToastRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
