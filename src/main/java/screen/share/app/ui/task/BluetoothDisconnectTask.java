/*
 * Under MainActivity.screenLock, refreshes the activity's device status and then tears down the
 * BluetoothManager singleton. Any GATT connection is disconnected, closed and cleared, the
 * receiver is unregistered, the device is dropped and the static instance is set to null.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;

import java.util.Objects;

import app.core.base.device.bluetooth.BluetoothManager;

public final class BluetoothDisconnectTask implements Runnable {
    public final MainActivity.MainListener owner;

    @Override
    public final void run() {
        MainActivity.MainListener owner = this.owner;
        Objects.requireNonNull(owner);
        MainActivity.screenLock.lock();
        try {
            // Update device status
            owner.this$0.updateDeviceStatus();
            
            // Disconnect Bluetooth
            BluetoothManager btHelper = BluetoothManager.getInstance(
                    owner.this$0.getApplicationContext());
                    
            // Only closes when a connection exists, and clearing the field afterwards keeps a
            // later teardown from closing it twice.
            if (btHelper.gatt != null) {
                btHelper.gatt.disconnect();
                btHelper.gatt.close();
                btHelper.gatt = null;
            }
            
            btHelper.unregisterReceiver();
            btHelper.device = null;
            BluetoothManager.instance = null;
        } finally {
            // Released in finally so an exception during teardown does not leave screenLock held.
            MainActivity.screenLock.unlock();
        }
    }

    public BluetoothDisconnectTask(MainActivity.MainListener activity) {
        this.owner = activity;
    }
}
