package app.share.core.ui.connect;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import app.share.core.common.ByteWriter;

/**
 * Shows a toast with a fixed string resource when run.
 */
public final class MessageToast2 implements Runnable {
    public final MainActivity activity;

    public MessageToast2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ByteWriter.showToast(this.activity, this.activity.getString(2131820734));
    }
}
