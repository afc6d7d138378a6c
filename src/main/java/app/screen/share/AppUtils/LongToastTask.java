/*
 * Holds a context and text from construction, so the long toast appears only when and where the
 * runnable is later run.
 */
package app.screen.share.AppUtils;

import android.content.Context;

import app.core.core.controller.CommonUtils;

/**
 * Runnable that shows text as a long toast.
 */
public final class LongToastTask implements Runnable {
    public final Context context;
    public final String text;

    public LongToastTask(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        CommonUtils.showLongToast(context, text);
    }
}
