/*
 * Runnable that writes the adapter's current connectionState to the debug log under the tag "dev",
 * reading it through the held listener when the runnable runs rather than when it is created.
 */
package lib.core.common.device.list.adapter;

import android.util.Log;

import cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.AdapterListener;

import java.util.Objects;

public final class DisconnectLogRunnable implements Runnable{
    public final cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.AdapterListener adapterListener;

    public DisconnectLogRunnable(cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.AdapterListener listener) {
        this.adapterListener = listener;
    }

    @Override
    public final void run() {
        AdapterListener listener = this.adapterListener;
        Objects.requireNonNull(listener);
        Log.d("dev", "onClientDisconnect: serverType" + listener.adapter.connectionState);
    }
}
