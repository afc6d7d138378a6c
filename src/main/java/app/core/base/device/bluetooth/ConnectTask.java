/*
 * Runnable that scanCallback posts one second after finding the target: it closes any GATT link
 * the manager holds, opens an auto-connecting link with the manager's gattCallback, stores it on
 * the manager and requests bonding.
 */
package app.core.base.device.bluetooth;

import AdSdk.log.core.AdLog;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

public final class ConnectTask implements Runnable {
    public final BluetoothManager manager;
    public final BluetoothDevice device;

    public ConnectTask(final BluetoothManager manager, final BluetoothDevice device) {
        this.manager = manager;
        this.device = device;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        // 执行连接操作
        AdLog.tag("BluetoothManager").d("connectToDevice: " + device.getName());
        // Closing the old link first keeps the manager from holding more than one open GATT client
        // at a time.
        BluetoothGatt previous = manager.gatt;
        if (previous != null) {
            previous.disconnect();
            previous.close();
        }
        // 建立与设备的连接
        BluetoothGatt gatt = device.connectGatt(manager.context, true, manager.gattCallback, BluetoothDevice.TRANSPORT_AUTO);
        manager.gatt = gatt;
        if (gatt != null) {
            gatt.getDevice().createBond();
        }
    }
}
