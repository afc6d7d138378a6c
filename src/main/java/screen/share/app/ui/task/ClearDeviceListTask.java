/*
 * Runnable that empties the device list held by the activity's Bluetooth helper, which it reaches
 * through the listener's outer-instance field.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity$10;

public final class ClearDeviceListTask implements Runnable {
    public final FirstActivity$10 owner;

    public ClearDeviceListTask(FirstActivity$10 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.this$0.bluetoothHelper.deviceList.clear();
    }
}
