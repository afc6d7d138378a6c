/*
 * Runnable that makes the screenshot activity's flProgress view visible, reaching the activity
 * through the listener's outer reference.
 */
package app.common.core.ui.task;

import android.view.View;

import cn.synenia.jkf.screenshare.phone.ScreenshotActivity;

public final class ScreenshotPlayFileTask implements Runnable {
    public final ScreenshotActivity.ScreenshotListener task;

    public ScreenshotPlayFileTask(ScreenshotActivity.ScreenshotListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.this$0.flProgress.setVisibility(View.VISIBLE);
    }
}
