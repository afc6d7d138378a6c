/*
 * Shows a short toast with the screen-verify string on the activity. ConnectRunnable posts it when
 * connecting to a matched client returns 0.
 */
package app.share.core.ui.connect;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;
import app.core.core.controller.CommonUtils;

public final class MessageToast1 implements Runnable {
    public final MainActivity activity;

    public MessageToast1(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtils.showShortToast(this.activity, this.activity.getString(R.string.str_dialog_screen_verify));
    }
}
