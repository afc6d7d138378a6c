/*
 * Listener for an EditDialog's PIN entry: when the upper-cased text equals the stored pin, it sets
 * verified and calls the success callback; any other text only shows a PIN-error toast.
 */
package screen.common.common.util;

import android.content.Context;

import screen.common.common.util.SuccessCallback;

import cn.synenia.jkf.screenshare.phone.R;
import cn.synenia.jkf.utils.dialog.EditDialog;

import java.util.Objects;

import lib.core.common.device.list.adapter.DeviceInfo;
import app.core.core.controller.CommonUtils;

public final class PinVerifyListener implements EditDialog.UpdateListener {

    public final DeviceInfo.ClientConfig pinState;
    public final SuccessCallback callback;
    public final Context context;

    public PinVerifyListener(final DeviceInfo.ClientConfig pState, final SuccessCallback callback, final Context context) {
        this.pinState = pState;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void update(String value) {
        // Example: typed "x9k" becomes "X9K" and passes only if pin is exactly "X9K"; a null
        // stored pin never passes, and a null value throws.
        if (Objects.equals(value.toUpperCase(), pinState.pin)) {
            pinState.verified = true;
            callback.success();
            return;
        }
        CommonUtils.showShortToast(context, context.getString(R.string.mirror_device_pin_error));
    }
}
