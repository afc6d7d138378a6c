/*
 * Shows the camera-error string as a short toast, using the photo callback's outer talk activity
 * both as context and for the string lookup.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;
import app.core.core.controller.CommonUtils;

public final class ShowMessageTask implements Runnable {
    public final WirelessTalkActivity.PhotoCallback parent;

    public ShowMessageTask(WirelessTalkActivity.PhotoCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        CommonUtils.showShortToast(parent.this$0, parent.this$0.getString(R.string.str_camera_error));
    }
}
