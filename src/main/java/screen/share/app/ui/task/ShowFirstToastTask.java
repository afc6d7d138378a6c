package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity$10;

import app.core.core.controller.CommonUtils;

/**
 * Runnable that shows a short toast on the owner's activity.
 */
public final class ShowFirstToastTask implements Runnable {
    public final FirstActivity$10 owner;

    public ShowFirstToastTask(FirstActivity$10 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CommonUtils.showShortToast(this.owner.this$0, this.owner.this$0.getString(2131820882));
    }
}
