package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.dialog.SelectDeviceDialog;

/**
 * SelectDeviceDialog's listener: the main screen whose connection the picked device switches.
 */
public final class DeviceSelectCallback implements SelectDeviceDialog.DeviceSelectListener {
    public final MainActivity activity;

    public DeviceSelectCallback(MainActivity activity) {
        this.activity = activity;
    }
}
