package screen.share.app.ui.task;

import android.view.View;

import cn.synenia.jkf.screenshare.phone.ScreenshotActivity$3;

public final class ScreenshotProgressTask implements Runnable {
    public final ScreenshotActivity$3 task;

    public ScreenshotProgressTask(ScreenshotActivity$3 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Only shows the progress layout and never hides it; touch views on the UI thread.
        task.this$0.flProgress.setVisibility(View.VISIBLE);
    }
}
