/*
 * Shows a short toast with the connection-failure string, looked up on the activity given at
 * construction, whenever this Runnable is run or posted.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import android.app.Activity;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

import app.core.core.controller.CommonUtils;

public final class FirstShowStringTask implements Runnable {
    public final FirstActivity activity;

    @Override
    public final void run() {
        Activity activity = this.activity;
        // The string is resolved at run time, so it follows the activity's current locale.
        CommonUtils.showShortToast(activity, activity.getString(R.string.str_toast_connect_fail));
    }

    public FirstShowStringTask(FirstActivity activity) {
        this.activity = activity;
    }
}
