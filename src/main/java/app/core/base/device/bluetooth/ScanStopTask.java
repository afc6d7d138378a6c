/*
 * Timeout runnable that startScan posts 18 seconds ahead; it stops the LE scan only if
 * scanCallback has not already stopped it.
 */
package app.core.base.device.bluetooth;

public final class ScanStopTask implements Runnable {

    public final BluetoothManager manager;

    public ScanStopTask(final BluetoothManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.scanning) {
            manager.leScanner.stopScan(manager.scanCallback);
            manager.scanning = false;
        }
    }
}
