/*
 * Runnable that shows the screenshot-failed string as a short toast on the screenshot activity
 * that owns the listener.
 */
package app.common.core.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.ScreenshotActivity;

import app.core.core.controller.CommonUtils;

public final class ScreenshotGameModeTask implements Runnable {
    public final ScreenshotActivity.ScreenshotListener task;

    public ScreenshotGameModeTask(ScreenshotActivity.ScreenshotListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        CommonUtils.showShortToast(task.this$0, task.this$0.getString(R.string.str_screenshot_fail));
    }
}
