package screen.share.app.ui.task;

import java.util.Objects;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.MainActivity$17;

public final class DeviceStatusTask implements Runnable {
    public final MainActivity$17 owner;

    @Override
    public final void run() {
        MainActivity$17 owner = this.owner;
        Objects.requireNonNull(owner);
        
        // Shares screenLock with the Bluetooth teardown, so they never overlap. The finally block
        // always releases it.
        MainActivity.screenLock.lock();
        try {
            owner.this$0.updateDeviceStatus();
        } finally {
            MainActivity.screenLock.unlock();
        }
    }

    public DeviceStatusTask(MainActivity$17 owner) {
        this.owner = owner;
    }
}
