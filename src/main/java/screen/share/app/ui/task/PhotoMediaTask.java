/*
 * Opens a permission dialog on the owning MainActivity, labelled with the photograph media type
 * string, for posting as a Runnable.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;

public final class PhotoMediaTask implements Runnable {
    public final MainActivity.MainListener owner;

    @Override
    public final void run() {
        CommonUtils.showPermissionDialog(this.owner.this$0, "MEDIA OF TYPE_PHOTOGRAPH");
    }

    public PhotoMediaTask(MainActivity.MainListener activity) {
        this.owner = activity;
    }
}
