/*
 * Runnable that calls the activity's dismissNfcDialog when run, so the NFC dialog can be closed
 * from a posted task.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

// 连接设备后
public final class RefreshFirstActivityTask implements Runnable {
    public final FirstActivity parent;

    public RefreshFirstActivityTask(FirstActivity parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.dismissNfcDialog();
    }
}
