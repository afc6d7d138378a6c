/*
 * Moves FirstActivity's firstViewPager back to its first page, index 0, each time this runnable
 * runs.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

public final class ResetPagerRunnable implements Runnable {
    public final FirstActivity activity;

    public ResetPagerRunnable(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.firstViewPager.setCurrentItem(0);
    }
}
