package cn.synenia.jkf.screenshare.phone;

import android.widget.ImageButton;

import app.core.core.controller.CommonUtils;

/**
 * A connect by code or address that failed: the input button gets its hint icon back and a toast
 * says why. Touches views, so it runs on the UI thread. Modes: 1 the address did not answer, 2 the
 * input is no 6-character code, 3 the receiver found with that code did not answer, 4 the address
 * the code names did not answer, 5 the receiver answered but sent no screen info in time.
 */
public final class StatusUpdateRunnable implements Runnable {
    public final FirstActivity activity;
    public final ImageButton button;
    public final int mode;

    public StatusUpdateRunnable(FirstActivity activity, ImageButton button, int mode) {
        this.activity = activity;
        this.button = button;
        this.mode = mode;
    }

    @Override
    public final void run() {
        button.clearAnimation();
        button.setImageResource(R.drawable.main_image_hint);
        int message;
        switch (mode) {
            case 2:
                message = R.string.str_screen_code_false;
                break;
            case 4:
            case 5:
                message = R.string.str_screen_code_connect_false;
                break;
            default:
                message = R.string.str_toast_connect_fail;
                break;
        }
        CommonUtils.showShortToast(activity, activity.getString(message));
    }
}
