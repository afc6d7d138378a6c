/*
 * Captures four int values and a command code when the task is built. When run, it writes the four
 * values into a 16-byte buffer and sends the buffer through the activity's screen share client
 * under that code, which is the constructor's last argument.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.TvScreenActivity;

import java.util.Objects;

public final class SendFourIntsTask implements Runnable
{

    public final TvScreenActivity activity;
    public final int first;
    public final int fourth;
    public final int second;
    public final int third;
    /**
     * This field is never written into the buffer and serves only as the command code.
     */
    public final int fifth;

    public SendFourIntsTask(TvScreenActivity tvScreenActivity, int i, int i2, int i3, int i4, int i5)
    {
        this.activity = tvScreenActivity;
        this.first = i;
        this.second = i2;
        this.third = i3;
        this.fourth = i4;
        this.fifth = i5;
    }

    @Override
    public final void run()
    {
        TvScreenActivity tvScreenActivity = activity;
        int i = first;
        int i2 = second;
        int i3 = third;
        int i4 = fourth;
        int i5 = fifth;
        Objects.requireNonNull(tvScreenActivity);
        // 前四个值依次写入，第五个值作为命令码发送
        byte[] bArr = new byte[16];
        // Offsets 0, 4, 8 and 12 take one value each, using all 16 bytes. Arguments (10, 20, 30,
        // 40, code) put 10 at offset 0 and 40 at offset 12.
        app.core.core.controller.CommonUtils.writeInt32(i, bArr, 0);
        app.core.core.controller.CommonUtils.writeInt32(i2, bArr, 4);
        app.core.core.controller.CommonUtils.writeInt32(i3, bArr, 8);
        app.core.core.controller.CommonUtils.writeInt32(i4, bArr, 12);
        tvScreenActivity.screenShareClient.sendData(i5, bArr, 0, 16);
    }
}
