/*
 * Shows a short toast with the file-share-failure string resource on the given activity. As a
 * Runnable it can be posted to the UI thread.
 */
package app.share.core.ui.connect;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;
import app.core.core.controller.CommonUtils;

public final class MessageToast2 implements Runnable {
    public final MainActivity activity;

    public MessageToast2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtils.showShortToast(this.activity, this.activity.getString(R.string.str_file_share_fail));
    }
}
