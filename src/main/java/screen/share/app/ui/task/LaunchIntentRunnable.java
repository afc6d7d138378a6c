/*
 * Defers a call to launchIntent on the activity enclosing a MainActivity.MainListener, passing the
 * Intent given at construction.
 */
package screen.share.app.ui.task;

import android.content.Intent;

import cn.synenia.jkf.screenshare.phone.MainActivity;

public final class LaunchIntentRunnable implements Runnable {
    public final MainActivity.MainListener owner;
    public final Intent intent;

    @Override
    public final void run() {
        MainActivity.MainListener owner = this.owner;
        // There is no null check here, so a null intent reaches launchIntent as is.
        owner.this$0.launchIntent(this.intent);
    }

    public LaunchIntentRunnable(MainActivity.MainListener owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }
}
