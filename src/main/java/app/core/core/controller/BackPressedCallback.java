/*
 * Back handling for a ControllerActivity: back first dismisses input through hideKeyboard, and
 * only when no input is open does it pass the back event on.
 */
package app.core.core.controller;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import cn.synenia.jkf.controller.ControllerActivity;

public class BackPressedCallback extends OnBackPressedCallback{

    public final ControllerActivity activity;
    public final View view;
    public BackPressedCallback(ControllerActivity activity, boolean enabled, View view) {
        super(enabled);
        this.activity = activity;
        this.view = view;
    }
    @Override
    public void handleOnBackPressed() {
        if (activity.inputFocused || ControllerActivity.isVisible(view))
        {
            activity.hideKeyboard();
        }
        else
        {
            // Disabled before re-dispatching so the dispatcher skips this callback instead of
            // calling it again; nothing here enables it afterwards.
            setEnabled(false);
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
