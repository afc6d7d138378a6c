/*
 * Runnable that shows the not-on-the-same-network tip as a short toast on the given activity
 * through the shared toast helper.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.FirstActivity;

import app.core.core.controller.CommonUtils;

public final class FirstErrorTask implements Runnable {
    public final FirstActivity activity;

    public FirstErrorTask(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtils.showShortToast(activity, activity.getString(R.string.str_not_in_same_net_tips));
    }
}
