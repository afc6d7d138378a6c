/*
 * Runnable that passes the raw-typed device list captured at construction to the activity's
 * Bluetooth helper, handing over the same list reference.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity$1;

import java.util.List;

public final class UpdateDeviceListTask implements Runnable {
    public final FirstActivity$1 owner;
    public final List devices;

    public UpdateDeviceListTask(FirstActivity$1 owner, List devices) {
        this.owner = owner;
        this.devices = devices;
    }

    @Override
    public final void run() {
        this.owner.this$0.bluetoothHelper.updateDeviceList(this.devices);
    }
}
