/*
 * Sends command 8201 with no payload over the activity's socket client. This is the same message
 * RecordStartTimeTask sends, without stamping the start time.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.MobileScreenActivity;

public final class SendStopCommandTask implements Runnable
{

    public final MobileScreenActivity activity;

    public SendStopCommandTask(MobileScreenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.socketClient.sendData(8201, null, 0, 0);
    }
}
