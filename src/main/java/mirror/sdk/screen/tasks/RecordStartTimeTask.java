/*
 * Stamps the static MobileScreenActivity.startTimeMillis with the current time, which
 * DelayedStartTask later measures against. It then sends command 8201 with an empty payload over
 * the activity's socket client.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.MobileScreenActivity;

import java.util.Objects;

public final class RecordStartTimeTask implements Runnable
{

    public final MobileScreenActivity activity;

    public RecordStartTimeTask(MobileScreenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        MobileScreenActivity mobileScreenActivity = activity;
        Objects.requireNonNull(mobileScreenActivity);
        MobileScreenActivity.startTimeMillis = System.currentTimeMillis();
        this.activity.socketClient.sendData(8201, null, 0, 0);
    }
}
