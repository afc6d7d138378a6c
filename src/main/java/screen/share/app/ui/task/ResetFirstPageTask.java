/*
 * Resets the first screen by moving its pager back to the first page and putting a dash
 * placeholder in the network info text.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

public final class ResetFirstPageTask implements Runnable {
    public final FirstActivity activity;

    @Override
    public final void run() {
        FirstActivity firstActivity = this.activity;
        // Index 0 is the first page of the pager.
        firstActivity.firstViewPager.setCurrentItem(0);
        firstActivity.wifiInfo.setText("- - - - - -");
    }

    public ResetFirstPageTask(FirstActivity activity) {
        this.activity = activity;
    }
}
