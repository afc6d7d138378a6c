/*
 * Runnable that shows a short toast with the connect-failure string on the held activity, looking
 * the text up from resources each time it runs.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;

public final class ScanFinishedTask implements Runnable {
    public final MainActivity activity;

    public ScanFinishedTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtils.showShortToast(this.activity, this.activity.getString(R.string.str_toast_connect_fail));
    }
}
