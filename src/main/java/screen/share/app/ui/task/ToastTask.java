/*
 * Shows the no-device message as a short toast on the given MainActivity, looking the string up
 * from the activity when the task runs.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;

public final class ToastTask implements Runnable {
    public final MainActivity owner;

    @Override
    public final void run() {
        MainActivity mainActivity = this.owner;
        CommonUtils.showShortToast(mainActivity, mainActivity.getString(R.string.str_no_device));
    }

    public ToastTask(MainActivity mainActivity) {
        this.owner = mainActivity;
    }
}
