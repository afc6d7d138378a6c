/*
 * Runnable that logs the adapter's connectionState under the "dev" tag and then closes the
 * adapter's confirm dialog if one is open, reading both through the held listener at run time.
 */
package lib.core.common.device.list.adapter;

import android.app.Dialog;
import android.util.Log;

import cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.AdapterListener;

import java.util.Objects;

public final class DismissDialogRunnable implements Runnable{
    public final cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.AdapterListener adapterListener;

    public DismissDialogRunnable(cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.AdapterListener listener) {
        this.adapterListener = listener;
    }

    @Override
    public final void run() {
        AdapterListener listener = this.adapterListener;
        Objects.requireNonNull(listener);
        Log.d("dev", "onClientDisconnect: serverType" + listener.adapter.connectionState);
        Dialog dialog = listener.adapter.confirmDialog;
        // A null field or an already hidden dialog is skipped, so running this twice, or with no
        // dialog, does nothing beyond the log line.
        if (dialog != null && dialog.isShowing()) {
            listener.adapter.confirmDialog.dismiss();
        }
    }
}
