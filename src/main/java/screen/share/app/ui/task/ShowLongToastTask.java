/*
 * Runnable that shows a long toast, rather than a short one, on the held activity with the 2.4G
 * network string, looked up when run.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;

public final class ShowLongToastTask implements Runnable {
    public final MainActivity activity;

    public ShowLongToastTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtils.showLongToast(this.activity, this.activity.getString(R.string.str_2_4G_net));
    }
}
