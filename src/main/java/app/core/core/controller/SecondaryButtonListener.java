/*
 * Click handler whose only work is passing 61275 to the activity's sendKey.
 */
package app.core.core.controller;

import android.view.View;

import cn.synenia.jkf.controller.ControllerActivity;

public final class SecondaryButtonListener implements View.OnClickListener {
    public final ControllerActivity activity;
    public SecondaryButtonListener(ControllerActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.sendKey(61275); }
}
