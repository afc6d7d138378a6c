/*
 * Packs the activity's viewWidth and viewHeight into an 8-byte payload and sends it as command
 * 16391 over the screen share client.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.TvScreenActivity;

public final class SendDeviceInfoTask implements Runnable
{

    public final TvScreenActivity activity;

    public SendDeviceInfoTask(TvScreenActivity tvScreenActivity)
    {
        this.activity = tvScreenActivity;
    }

    @Override
    public final void run()
    {
        TvScreenActivity tvScreenActivity = activity;
        // Width fills bytes 0 to 3 and height fills bytes 4 to 7, each as one writeInt32 call, so
        // the buffer is filled exactly.
        byte[] bArr = new byte[8];
        app.core.core.controller.CommonUtils.writeInt32(tvScreenActivity.viewWidth, bArr, 0);
        app.core.core.controller.CommonUtils.writeInt32(tvScreenActivity.viewHeight, bArr, 4);
        tvScreenActivity.screenShareClient.sendData(16391, bArr, 0, 8);
    }
}
