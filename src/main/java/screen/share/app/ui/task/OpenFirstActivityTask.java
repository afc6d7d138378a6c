/*
 * Starts the first screen from the launch screen and then finishes the launch screen, so it drops
 * out of the back stack.
 */
package screen.share.app.ui.task;

import android.content.Intent;

import cn.synenia.jkf.screenshare.phone.FirstActivity;
import cn.synenia.jkf.screenshare.phone.LaunchActivity;

public final class OpenFirstActivityTask implements Runnable {
    public final LaunchActivity activity;

    @Override
    public final void run() {
        LaunchActivity launchActivity = this.activity;
        Intent intent = new Intent(launchActivity, FirstActivity.class);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK; setFlags replaces any flags the intent
        // already had.
        intent.setFlags(268435456);
        launchActivity.startActivity(intent);
        // finish comes after startActivity, so the launch screen closes only once the next screen
        // has been requested.
        launchActivity.finish();
    }

    public OpenFirstActivityTask(LaunchActivity activity) {
        this.activity = activity;
    }
}
