/*
 * Runnable that focuses the activity's editInput and asks the input method service to show the
 * soft keyboard for it.
 */
package app.core.core.controller;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.synenia.jkf.controller.ControllerActivity;

public final class ShowKeyboardTask implements Runnable {
    public final ControllerActivity activity;
    public ShowKeyboardTask(ControllerActivity activity) { this.activity = activity; }
    @Override public void run() {
        // Focus comes first because the input method manager shows the keyboard only for the
        // focused view.
        activity.editInput.requestFocus();
        // The manager is fetched again on every run and stored on the activity. A null result
        // skips the show call.
        activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.inputMethodManager != null) {
            activity.inputMethodManager.showSoftInput(activity.editInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
