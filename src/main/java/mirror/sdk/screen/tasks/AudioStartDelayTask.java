/*
 * Runnable that waits one second when run shortly after the activity was created, clears the
 * activity's pending flag, and then sends command 8 with no payload to the screen-share client
 * unless the activity has stopped.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.TvScreenActivity;

import java.util.Objects;

public final class AudioStartDelayTask implements Runnable {
    public final TvScreenActivity activity;

    @Override
    public final void run() {
        TvScreenActivity activity = this.activity;
        Objects.requireNonNull(activity);
        try {
            long elapsedMillis = System.currentTimeMillis() - TvScreenActivity.createdAtMillis;
            AdSdk.log.core.AdLog.tag("hjy")
                    .debug("t: " + elapsedMillis);
            // Only 21 to 999 ms after creation triggers the wait: at 500 ms it sleeps 1000 ms, at
            // 10 ms or 1500 ms it does not.
            if (elapsedMillis > 20L && elapsedMillis < 1000L) {
                Thread.sleep(1000L);
            }
            activity.startDelayPending = false;
        }
        catch (InterruptedException localInterruptedException) {
            localInterruptedException.printStackTrace();
        }
        
        // This is reached even after an interrupt, in which case startDelayPending stays true.
        if (!activity.stopped) {
            activity.screenShareClient.sendData(8, null, 0, 0);
        }
    }

    public AudioStartDelayTask(TvScreenActivity activity) {
        this.activity = activity;
    }
}
