/*
 * Runnable that shows a short toast with the mirror-lock string on the held FirstActivity,
 * resolving the text from the activity's resources when it runs.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.FirstActivity;

import app.core.core.controller.CommonUtils;

public final class ShowFirstToastTask implements Runnable {
    public final FirstActivity owner;

    public ShowFirstToastTask(FirstActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CommonUtils.showShortToast(this.owner, this.owner.getString(R.string.str_toast_mirror_lock));
    }
}
