package app.core.base.screen.session;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import cn.synenia.jkf.screenshare.phone.MainActivity;

/**
 * Run on the main screen's UI thread when reverse control needs Bluetooth and the adapter is off:
 * asks the user to turn Bluetooth on.
 */
public final class EnableBluetoothAction implements Runnable {
    public final MainActivity.BluetoothEnableCallback callback;

    public EnableBluetoothAction(MainActivity.BluetoothEnableCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.this$0.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }
}
