/*
 * Checks text typed into an EditDialog against a device's PIN. On a match, it marks the config
 * verified and calls the success callback. Otherwise it shows a PIN-error toast and leaves the
 * state unchanged, so the user can try again.
 */
package screen.common.common.util;

import android.content.Context;

import screen.common.common.util.NetworkUtils.SuccessCallback;

import cn.synenia.jkf.screenshare.phone.R;
import cn.synenia.jkf.utils.dialog.EditDialog;

import java.util.Objects;

import lib.core.common.device.list.adapter.DeviceInfo;
import app.core.core.controller.CommonUtils;

public final class PinConfirmListener implements EditDialog.UpdateListener {

    public final DeviceInfo.ClientConfig pinState;
    public final SuccessCallback callback;
    public final Context context;

    public PinConfirmListener(final DeviceInfo.ClientConfig pState, final SuccessCallback callback, final Context context) {
        this.pinState = pState;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void update(String value) {
        // Only the input is upper-cased: typed "a1b2" matches a stored "A1B2", while a stored pin
        // containing lowercase letters cannot match. A null stored pin never matches, and a null
        // value throws.
        if (Objects.equals(value.toUpperCase(), pinState.pin)) {
            pinState.verified = true;
            callback.success();
            return;
        }
        CommonUtils.showShortToast(context, context.getString(R.string.mirror_device_pin_error));
    }
}
