/*
 * Sends one int, captured when the task is built, as a 4-byte payload under command 16385 through
 * the activity's screen share client.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.TvScreenActivity;

import java.util.Objects;

public final class SendIntTask2 implements Runnable
{

    public final TvScreenActivity activity;
    public final int value;

    public SendIntTask2(TvScreenActivity tvScreenActivity, int i)
    {
        this.activity = tvScreenActivity;
        this.value = i;
    }

    @Override
    public final void run()
    {
        TvScreenActivity tvScreenActivity = activity;
        int i = value;
        Objects.requireNonNull(tvScreenActivity);
        // The buffer holds exactly the one int written at offset 0, and sendData is told to send
        // all 4 bytes of it.
        byte[] bArr = new byte[4];
        app.core.core.controller.CommonUtils.writeInt32(i, bArr, 0);
        tvScreenActivity.screenShareClient.sendData(16385, bArr, 0, 4);
    }
}
