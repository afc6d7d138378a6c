/*
 * Sends one BLE command through the main activity's manager when run, and the mode picks between a
 * command carrying a string payload and a bare command.
 */
package cn.synenia.jkf.screenshare.phone;

import ble.BleManager;

public final class BluetoothCommandRunnable implements Runnable {
    public final ActivityHolder holder;
    public final String data;
    public final int mode;
    public final int command;

    public BluetoothCommandRunnable(ActivityHolder holder, int mode, String data, int command) {
        this.holder = holder;
        this.mode = mode;
        this.data = data;
        this.command = command;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity activity = this.holder.activity;
        BleManager bluetoothHelper = activity.bleManager;
        // Nothing is sent when the manager is absent or not connected; the runnable simply returns
        // and the command is not kept.
        if (bluetoothHelper != null && bluetoothHelper.isConnected()) {
            int mode = this.mode;
            int commandBody = this.command;
            // Mode 0 sends the data together with the command; every other mode sends the command
            // alone and ignores data.
            if (mode == 0) {
                activity.bleManager.sendCommandWithData(commandBody, this.data);
                return;
            }
            activity.bleManager.sendCommand(commandBody);
        }
    }
}
