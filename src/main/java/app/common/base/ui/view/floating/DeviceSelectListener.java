/*
 * Typed as DeviceAdapter's device-selection listener and bound to the SelectDeviceDialog it was
 * created with; it declares no methods of its own.
 */
package app.common.base.ui.view.floating;

import cn.synenia.jkf.screenshare.phone.adapter.DeviceAdapter;
import cn.synenia.jkf.screenshare.phone.dialog.SelectDeviceDialog;

public final class DeviceSelectListener implements DeviceAdapter.OnDeviceSelectListener {

    public final SelectDeviceDialog dialog;

    public DeviceSelectListener(SelectDeviceDialog dialog) {
        this.dialog = dialog;
    }
}
