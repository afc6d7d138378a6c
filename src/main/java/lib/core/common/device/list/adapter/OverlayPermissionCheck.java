/*
 * Decides how a tapped device gets connected once overlay permission is settled. It closes the
 * activity when the tapped entry equals the config SocketClient already holds. Otherwise it builds
 * a ConnectSuccessCallback and either fires it straight away or puts a PIN dialog in front of it.
 * A device with no PIN is marked verified on its first pass, so later taps take the direct branch.
 */
package lib.core.common.device.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.synenia.jkf.screenshare.phone.FirstActivity;
import cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter;
import cn.synenia.jkf.utils.dialog.EditDialog;

import java.util.Objects;

public final class OverlayPermissionCheck {
    public final cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder holder;
    public final int position;
    public final cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder selectedHolder;

    public final void connectDevice() {
        cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder firstDeviceViewHolder = this.holder;
        int position2 = this.position;
        cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder firstDeviceViewHolder2 = this.selectedHolder;
        FirstDeviceAdapter firstDeviceAdapter = firstDeviceViewHolder.adapter;
        System.currentTimeMillis();
        java.util.concurrent.locks.Lock lock = FirstDeviceAdapter.adapterLock;
        Objects.requireNonNull(firstDeviceAdapter);
        // Picking the device the client is already set to just closes the activity
        if (firstDeviceViewHolder.adapter.devices.get(position2).equals(app.core.net.socket.SocketClient.getInstance().config)) {
            Activity activity = firstDeviceAdapter.activityHelper.getActivity();
            boolean shouldFinish = FirstActivity.finishAfterConnect;
            activity.finish();
            return;
        }
        DeviceInfo.ClientConfig clientConfig = firstDeviceViewHolder.adapter.devices.get(position2);
        Context context = firstDeviceAdapter.context;
        ConnectSuccessCallback connectSuccessCallback = new ConnectSuccessCallback(firstDeviceViewHolder, position2, firstDeviceViewHolder2);
        if (clientConfig != null) {
            if (clientConfig.verified) {
                // An entry already verified goes straight to connecting with no prompt.
                connectSuccessCallback.success();
            } else if (TextUtils.isEmpty(clientConfig.pin)) {
                clientConfig.verified = true;
                connectSuccessCallback.success();
            } else {
                // Here success is not called directly; the callback goes to PinConfirmListener
                // together with the config and context, and the 4001 argument is passed to
                // EditDialog as given.
                EditDialog dialog = new EditDialog(context, 4001);
                dialog.updateListener = new screen.common.common.util.PinConfirmListener(clientConfig, connectSuccessCallback, context);
                dialog.show();
            }
        }
    }

    /**
     * Only stores the holder, row position and selected holder; connectDevice reads them later, so
     * the position must still index the same device in the adapter's list when it runs.
     */
    public OverlayPermissionCheck(cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder firstDeviceViewHolder, int position2, cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder firstDeviceViewHolder2) {
        this.holder = firstDeviceViewHolder;
        this.position = position2;
        this.selectedHolder = firstDeviceViewHolder2;
    }
}
