package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;

public final class ClearListTask implements Runnable {
    public final MainActivity.MainListener owner;

    @Override
    public final void run() {
        // Clears deviceAdapter.devices in place and keeps the list object.
        owner.this$0.deviceAdapter.devices.clear();
    }

    public ClearListTask(MainActivity.MainListener owner) {
        this.owner = owner;
    }
}
