/*
 * Opens a permission dialog on the owning MainActivity, passing a fixed type label that names the
 * camera and the talk mode.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;

public final class TalkCameraTask implements Runnable {
    public final MainActivity.MainListener owner;

    @Override
    public final void run() {
        CommonUtils.showPermissionDialog(this.owner.this$0, "CAMERA OF TYPE_TALK");
    }

    public TalkCameraTask(MainActivity.MainListener activity) {
        this.owner = activity;
    }
}
