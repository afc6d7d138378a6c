/*
 * Shows the connect-success toast on the given MainActivity and then simulates a tap on its
 * clScreen view, so that view's click handler runs right after the toast is queued.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;

public final class ClickScreenTask implements Runnable {
    public final MainActivity owner;

    @Override
    public final void run() {
        MainActivity mainActivity = this.owner;
        CommonUtils.showShortToast(mainActivity, mainActivity.getString(R.string.str_toast_connect_success));
        this.owner.clScreen.performClick();
    }

    public ClickScreenTask(MainActivity mainActivity) {
        this.owner = mainActivity;
    }
}
