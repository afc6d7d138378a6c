package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity$12;

// 连接设备后
public final class RefreshFirstActivityLaterTask implements Runnable {
    public final FirstActivity$12 parent;

    public RefreshFirstActivityLaterTask(FirstActivity$12 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Posted by the id-matching connect task after its delayed connect attempt.
        parent.this$0.dismissNfcDialog();
    }
}
