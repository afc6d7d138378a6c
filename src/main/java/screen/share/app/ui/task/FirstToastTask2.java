/*
 * Runnable that shows a short toast with the device_auth_failed message. Unlike EmptyToastTask, it
 * uses the FirstActivity itself as the context, not the application context.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;
import cn.synenia.jkf.screenshare.phone.R;

import app.core.core.controller.CommonUtils;

public final class FirstToastTask2 implements Runnable {
    public final FirstActivity activity;

    public FirstToastTask2(FirstActivity first) {
        this.activity = first;
    }

    @Override // java.base/java.lang.Runnable#run()
    public final void run() {
        CommonUtils.showShortToast(activity, activity.getString(R.string.device_auth_failed));
    }
}
