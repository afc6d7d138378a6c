/*
 * Runnable that shows the screen-code connect-failure string as a short toast on the given
 * activity through the shared toast helper.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;

public final class MainAlertTask implements Runnable {
    public final MainActivity activity;

    public MainAlertTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtils.showShortToast(activity, activity.getString(R.string.str_screen_code_connect_false));
    }
}
