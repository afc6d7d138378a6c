/*
 * Reacts to window inset changes by lifting rootView above the on-screen keyboard, and keeps
 * rootView's visibility and the activity's inputFocused flag in step with whether the keyboard is
 * shown.
 */
package app.core.core.controller;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import cn.synenia.jkf.controller.ControllerActivity;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final ControllerActivity activity;
    public final View rootView;
    public InsetsListener(ControllerActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }
    @Override public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        int bottomInset = Math.max(ime.bottom, systemBars.bottom);

        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            // The margin covers only the part of the keyboard beyond the system bar: an ime.bottom
            // of 800 with a 120 system bar gives 680. With the keyboard hidden, the max is the bar
            // height, so the margin is 0.
            marginParams.bottomMargin = bottomInset - systemBars.bottom;
            rootView.setLayoutParams(params);
        }

        boolean imVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
        activity.inputFocused = imVisible;
        if (!imVisible && ControllerActivity.isVisible(rootView))
        {
            activity.hideKeyboard();
        }
        else if (imVisible && !ControllerActivity.isVisible(rootView))
        {
            rootView.setVisibility(View.VISIBLE);
            rootView.requestFocus();
        }
        // Insets are returned as received, so child views still get them.
        return insets;
    }
}
