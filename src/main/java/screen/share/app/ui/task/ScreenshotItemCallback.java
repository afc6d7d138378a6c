package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.ScreenshotActivity;
import cn.synenia.jkf.screenshare.phone.adapter.ScreenshotAdapter;

/**
 * The screenshot list's item callback: holds the activity whose list a thumbnail click scrolls.
 */
public final class ScreenshotItemCallback implements ScreenshotAdapter.ScreenshotClickListener {
    public final ScreenshotActivity activity;

    public ScreenshotItemCallback(ScreenshotActivity activity) {
        this.activity = activity;
    }
}
