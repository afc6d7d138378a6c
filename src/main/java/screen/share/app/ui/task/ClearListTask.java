package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity$17;

public final class ClearListTask implements Runnable {
    public final MainActivity$17 owner;

    @Override
    public final void run() {
        // Clears deviceAdapter.items in place and keeps the list object.
        owner.this$0.deviceAdapter.items.clear();
    }

    public ClearListTask(MainActivity$17 owner) {
        this.owner = owner;
    }
}
