/*
 * Writes the current time into the static TvScreenActivity.createdAtMillis, which every
 * TvScreenActivity instance shares. It then sends command 9 with no payload through the activity's
 * screen share client.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.TvScreenActivity;

import java.util.Objects;

public final class RecordStopTimeTask implements Runnable
{

    public final TvScreenActivity activity;

    public RecordStopTimeTask(TvScreenActivity tvScreenActivity)
    {
        this.activity = tvScreenActivity;
    }

    @Override
    public final void run()
    {
        TvScreenActivity tvScreenActivity = activity;
        Objects.requireNonNull(tvScreenActivity);
        TvScreenActivity.createdAtMillis = System.currentTimeMillis();
        this.activity.screenShareClient.sendData(9, null, 0, 0);
    }
}
