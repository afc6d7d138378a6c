/*
 * Runnable that shows a short toast with the screen_auth_failed string from an EmptyActivity,
 * passing the application context rather than the activity itself.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.EmptyActivity;
import cn.synenia.jkf.screenshare.phone.R;

import app.core.core.controller.CommonUtils;

public final class EmptyToastTask implements Runnable {
    public final EmptyActivity activity;

    public EmptyToastTask(EmptyActivity emptyActivity) {
        this.activity = emptyActivity;
    }

    @Override // java.base/java.lang.Runnable#run()
    public final void run() {
        CommonUtils.showShortToast(activity.getApplicationContext(), activity.getString(R.string.screen_auth_failed));
    }
}
