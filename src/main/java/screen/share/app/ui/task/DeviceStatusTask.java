/*
 * Runs MainActivity's updateDeviceStatus while holding the static screenLock, the same lock
 * BluetoothDisconnectTask takes, so a status update here does not interleave with that Bluetooth
 * teardown. The finally block releases the lock even when the update throws.
 */
package screen.share.app.ui.task;

import java.util.Objects;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.MainActivity;

public final class DeviceStatusTask implements Runnable {
    public final MainActivity.MainListener owner;

    @Override
    public final void run() {
        MainActivity.MainListener owner = this.owner;
        Objects.requireNonNull(owner);
        
        MainActivity.screenLock.lock();
        try {
            owner.this$0.updateDeviceStatus();
        } finally {
            MainActivity.screenLock.unlock();
        }
    }

    public DeviceStatusTask(MainActivity.MainListener owner) {
        this.owner = owner;
    }
}
