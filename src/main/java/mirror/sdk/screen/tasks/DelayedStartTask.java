/*
 * Measures how long ago the shared static MobileScreenActivity.startTimeMillis was set and logs
 * that gap. When the gap is between 20 and 1000 ms, exclusive, it waits one second. It then clears
 * the activity's leaving flag and, unless the activity is stopped, sends command 8 with no payload
 * over its socket client.
 */
package mirror.sdk.screen.tasks;

import AdSdk.log.core.AdLog;
import cn.synenia.jkf.tvscreen.MobileScreenActivity;

import java.util.Objects;

public final class DelayedStartTask implements Runnable
{

    public final MobileScreenActivity activity;

    public DelayedStartTask(MobileScreenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        MobileScreenActivity mobileScreenActivity = activity;
        Objects.requireNonNull(mobileScreenActivity);
        try
        {
            long currentTimeMillis = System.currentTimeMillis() - MobileScreenActivity.startTimeMillis;
            AdLog.tag("dev").d("t: "+currentTimeMillis);
            // 距上次记录的时间过短时先等待 1 秒
            if (currentTimeMillis > 20 && currentTimeMillis < 1000) {
                Thread.sleep(1000);
            }
            this.activity.leaving = false;
        }
        catch (InterruptedException e2)
        {
            // If the sleep is interrupted, leaving is not cleared, but the stopped check and the
            // send below still run.
            e2.printStackTrace();
        }
        if (!this.activity.stopped) {
            this.activity.socketClient.sendData(8, null, 0, 0);
        }
    }
}
