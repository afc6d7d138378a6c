package app.core.common.ui;

import android.content.Context;

import app.core.core.controller.CommonUtils;

/**
 * Shows a short toast; CommonUtils.showToastOnMainThread posts it to the main looper.
 */
public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String text;

    public ToastRunnable(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        CommonUtils.showShortToast(context, text);
    }
}
