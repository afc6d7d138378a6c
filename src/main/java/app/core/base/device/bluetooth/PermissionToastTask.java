/*
 * Runnable that isBluetoothReady posts to the main handler, which shows a toast saying Bluetooth
 * cannot be turned on without the permission.
 */
package app.core.base.device.bluetooth;

import app.core.core.controller.CommonUtils;

public final class PermissionToastTask implements Runnable {
    public final BluetoothManager manager;

    public PermissionToastTask(final BluetoothManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        CommonUtils.showShortToast(manager.context, "权限未开启无法打开蓝牙");
    }
}
