/*
 * Shows the mirror-lock message from str_toast_mirror_lock as a short toast on the owning
 * MainActivity. It reads the string from that activity's resources when run, not when the task is
 * constructed.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;

public final class ResourceToastTask implements Runnable {
    public final MainActivity.MainListener owner;

    @Override
    public final void run() {
        MainActivity.MainListener owner = this.owner;
        CommonUtils.showShortToast(
                owner.this$0,
                owner.this$0.getString(R.string.str_toast_mirror_lock)
        );
    }

    public ResourceToastTask(MainActivity.MainListener activity) {
        owner = activity;
    }
}
