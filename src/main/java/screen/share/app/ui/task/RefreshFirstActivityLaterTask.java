/*
 * Closes the activity's NFC dialog through dismissNfcDialog, as a Runnable that can be posted to
 * the UI thread.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

// 连接设备后
public final class RefreshFirstActivityLaterTask implements Runnable {
    public final FirstActivity parent;

    public RefreshFirstActivityLaterTask(FirstActivity parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.dismissNfcDialog();
    }
}
