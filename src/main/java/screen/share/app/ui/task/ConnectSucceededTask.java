/*
 * Runnable that shows a short connect-success toast on the held activity, using the same string as
 * ConnectStartedTask and resolving it when run.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;

public final class ConnectSucceededTask implements Runnable {
    public final MainActivity activity;

    public ConnectSucceededTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtils.showShortToast(this.activity, this.activity.getString(R.string.str_toast_connect_success));
    }
}
