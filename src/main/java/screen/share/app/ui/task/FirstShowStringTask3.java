/*
 * Shows a short toast with the no-device string when run, using the activity given at construction
 * to look up the text.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import android.app.Activity;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

import app.core.core.controller.CommonUtils;

public final class FirstShowStringTask3 implements Runnable {
    public final FirstActivity activity;

    @Override
    public final void run() {
        Activity activity = this.activity;
        // The text is resolved from resources each time this runs, not once at construction.
        CommonUtils.showShortToast(activity, activity.getString(R.string.str_no_device));
    }

    public FirstShowStringTask3(FirstActivity activity) {
        this.activity = activity;
    }
}
