/*
 * Tells the user that no device is available with a short toast, then asks the stored main
 * activity to open the first screen.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;

public final class MainShowStringTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        CommonUtils.showShortToast(activity, activity.getString(R.string.str_no_device));
        // Navigation runs after the toast has been queued.
        activity.openFirstActivity();
    }

    public MainShowStringTask(MainActivity activity) {
        this.activity = activity;
    }
}
