/*
 * Runnable that shows a short toast with the str_toast_connect_fail string for the given
 * MainActivity, using that activity as both context and string source.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;

public final class ErrorDialogTask implements Runnable {

    public final MainActivity activity;

    public ErrorDialogTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtils.showShortToast(activity, activity.getString(R.string.str_toast_connect_fail));
    }
}
