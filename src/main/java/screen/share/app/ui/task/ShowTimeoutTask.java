/*
 * Runnable that shows a short toast with the screen-code connect-failure string on the held
 * activity, resolving the text when it runs.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;

public final class ShowTimeoutTask implements Runnable {
    public final MainActivity activity;

    public ShowTimeoutTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtils.showShortToast(this.activity, this.activity.getString(R.string.str_screen_code_connect_false));
    }
}
