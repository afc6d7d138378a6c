/*
 * Runnable posted by FloatingCloseWindow.show to remove the window once its delay has elapsed.
 */
package app.common.base.ui.view.floating;

public final class AutoHideWindowTask implements Runnable {

    public final FloatingCloseWindow window;

    public AutoHideWindowTask(FloatingCloseWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        FloatingCloseWindow window = this.window;
        // The showing check turns a late run into a no-op when the window is already gone.
        if (window.showing) {
            window.dismiss();
        }
    }
}
