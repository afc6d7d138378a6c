/*
 * Failure counterpart to MediaScanRunnable: hides the same progress overlay on the activity
 * reached through this$0 and shows a short toast with the str_screenshot_download_fail text,
 * without refreshing the list or starting a media scan.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import android.app.Activity;
import android.view.View;

import cn.synenia.jkf.screenshare.phone.ScreenshotActivity;

import app.core.core.controller.CommonUtils;

public final class ProgressHideToastRunnable implements Runnable {
    public final ScreenshotActivity.PlayListener screenshotActivity;

    public ProgressHideToastRunnable(ScreenshotActivity.PlayListener screenshotActivity) {
        this.screenshotActivity = screenshotActivity;
    }

    @Override
    public final void run() {
        ScreenshotActivity.PlayListener listener = this.screenshotActivity;
        listener.this$0.flProgress.setVisibility(View.GONE);
        Activity activity = listener.this$0;
        CommonUtils.showShortToast(activity, activity.getString(R.string.str_screenshot_download_fail));
    }
}
