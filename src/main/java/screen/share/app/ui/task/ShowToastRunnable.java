/*
 * Shows a short toast with the download-fail string on the activity reached through listener.owner
 * when run.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import android.app.Activity;

import app.core.core.controller.CommonUtils;

public final class ShowToastRunnable implements Runnable {
    public final ActivityHolder listener;

    @Override
    public final void run() {
        Activity activity = this.listener.owner.activity;
        // listener.owner and its activity must be non-null by the time this runs, or it throws.
        CommonUtils.showShortToast(activity, activity.getString(R.string.str_download_fail));
    }

    public ShowToastRunnable(ActivityHolder listener) {
        this.listener = listener;
    }
}
