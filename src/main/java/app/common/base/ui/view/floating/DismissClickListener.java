/*
 * Close-button handler for FloatingCloseWindow; dismiss does nothing while the window is hidden,
 * so repeated clicks have no further effect.
 */
package app.common.base.ui.view.floating;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final FloatingCloseWindow window;

    public DismissClickListener(FloatingCloseWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        window.dismiss();
    }
}
