/*
 * Runnable that shows the connect-success string as a short toast on the given activity through
 * the shared toast helper.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;

public final class MainDialogTask implements Runnable {
    public final MainActivity activity;

    public MainDialogTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtils.showShortToast(activity, activity.getString(R.string.str_toast_connect_success));
    }
}
