package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.ScreenshotActivity$3;

import app.core.core.controller.CommonUtils;

public final class ScreenshotErrorTask implements Runnable {
    public final ScreenshotActivity$3 task;

    public ScreenshotErrorTask(ScreenshotActivity$3 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The outer screenshot activity serves as both toast context and string source.
        CommonUtils.showShortToast(task.this$0, task.this$0.getString(2131820841));
    }
}
