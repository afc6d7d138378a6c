/*
 * Shows a short toast with the not-in-same-network tip on the stored activity when run; Task4 and
 * Task5 in this package show the same message.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import android.app.Activity;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

import app.core.core.controller.CommonUtils;

public final class FirstShowStringTask2 implements Runnable {
    public final FirstActivity activity;

    @Override
    public final void run() {
        Activity activity = this.activity;
        // The activity supplies both the toast context and the string lookup.
        CommonUtils.showShortToast(activity, activity.getString(R.string.str_not_in_same_net_tips));
    }

    public FirstShowStringTask2(FirstActivity activity) {
        this.activity = activity;
    }
}
