/*
 * Runnable that FloatingInviteWindow.show posts to close the window after its five-second delay.
 */
package app.common.base.ui.view.floating;

public final class InviteWindowAutoHideTask implements Runnable {

    public final FloatingInviteWindow window;

    public InviteWindowAutoHideTask(FloatingInviteWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        FloatingInviteWindow window = this.window;
        // Skipped when the window has already been dismissed.
        if (window.showing) {
            window.dismiss();
        }
    }
}
