/*
 * Sends a caller-supplied byte array, from offset 0 to its full length, under command 28672
 * through the activity's screen share client.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.TvScreenActivity;

public final class SendPayloadTask implements Runnable
{

    public final TvScreenActivity activity;
    public final byte[] payload;

    public SendPayloadTask(TvScreenActivity tvScreenActivity, byte[] bArr)
    {
        this.activity = tvScreenActivity;
        // Only the reference is kept, so any change the caller makes to the array before the task
        // runs is what gets sent.
        this.payload = bArr;
    }

    @Override
    public final void run()
    {
        TvScreenActivity tvScreenActivity = activity;
        byte[] bArr = payload;
        tvScreenActivity.screenShareClient.sendData(28672, bArr, 0, bArr.length);
    }
}
