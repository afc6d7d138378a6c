/*
 * Runs a deferred Bluetooth action on the main listener's activity, doing nothing unless the
 * activity's Bluetooth manager exists and reports ready.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.base.device.bluetooth.BluetoothManager;

public final class CallbackRunnable implements Runnable {
	public final MainActivity.MainListener outer;
	public final int mode;
	public final String path;
	public final int result;

	public CallbackRunnable(final MainActivity.MainListener outer, final int mode, final String path, final int result) {
		super();
		this.outer = outer;
		this.mode = mode;
		this.path = path;
		this.result = result;
	}

	@Override
	public void run() {
		final MainActivity.MainListener o = this.outer;
		final int m = this.mode;
		final String p = this.path;
		final int r = this.result;

		BluetoothManager scanner = o.this$0.bluetoothManager;
		if (scanner != null && scanner.isBluetoothReady()) {
			// A mode of 0 connects to path using result, while any other mode, such as 1, starts a
			// scan with result and ignores path.
			if (m == 0)
				o.this$0.bluetoothManager.connect(p, r);
			else
				o.this$0.bluetoothManager.startScan(r);
		}
	}
}
