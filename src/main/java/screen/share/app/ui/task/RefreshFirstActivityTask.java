package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity$12;

// 连接设备后
public final class RefreshFirstActivityTask implements Runnable {
    public final FirstActivity$12 parent;

    public RefreshFirstActivityTask(FirstActivity$12 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Posted to the UI thread after each connect attempt, whether or not it succeeded.
        parent.this$0.dismissNfcDialog();
    }
}
