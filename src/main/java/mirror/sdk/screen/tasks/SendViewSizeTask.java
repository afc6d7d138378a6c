/*
 * Sends the activity's viewWidth and viewHeight as two 32-bit ints in an 8-byte payload under
 * command 16391, the same message SendDeviceInfoTask builds.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.TvScreenActivity;

public final class SendViewSizeTask implements Runnable
{

    public final TvScreenActivity activity;

    public SendViewSizeTask(TvScreenActivity tvScreenActivity)
    {
        this.activity = tvScreenActivity;
    }

    @Override
    public final void run()
    {
        TvScreenActivity tvScreenActivity = activity;
        // The sizes are read when the task runs, not when it is built, so a layout change made in
        // between is what gets sent.
        byte[] bArr = new byte[8];
        app.core.core.controller.CommonUtils.writeInt32(tvScreenActivity.viewWidth, bArr, 0);
        app.core.core.controller.CommonUtils.writeInt32(tvScreenActivity.viewHeight, bArr, 4);
        tvScreenActivity.screenShareClient.sendData(16391, bArr, 0, 8);
    }
}
