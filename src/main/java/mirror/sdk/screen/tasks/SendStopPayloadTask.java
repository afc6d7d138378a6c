/*
 * Sends command 28673 with an empty payload through the activity's screen share client, and reads
 * or changes nothing else on the activity.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.TvScreenActivity;

public final class SendStopPayloadTask implements Runnable
{

    public final TvScreenActivity activity;

    public SendStopPayloadTask(TvScreenActivity tvScreenActivity)
    {
        this.activity = tvScreenActivity;
    }

    @Override
    public final void run()
    {
        this.activity.screenShareClient.sendData(28673, null, 0, 0);
    }
}
