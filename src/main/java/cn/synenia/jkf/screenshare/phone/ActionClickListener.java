/*
 * Routes a click by a fixed action code: codes 0 and 1 tell an options owner that an option was
 * clicked, and any other code closes the launch activity's task and ends the process.
 */
package cn.synenia.jkf.screenshare.phone;

import android.view.View;

import popup.OptionsCallbackOwner;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                ((OptionsCallbackOwner) target).onOptionClicked();
                break;
            case 1:
                ((OptionsCallbackOwner) target).onOptionClicked();
                break;
            // Any code other than 0 or 1 lands here, so the target must then be a LaunchActivity
            // or the cast throws ClassCastException; finishAffinity closes the task's activities
            // before System.exit(0) stops the process.
            default:
                int launchState = LaunchActivity.launchState;
                ((LaunchActivity) target).finishAffinity();
                System.exit(0);
                break;
        }
    }
}
