/*
 * Switches the panel between expanded and collapsed, reading the expand button's selected state as
 * the current one, after cancelling any queued showBallRunnable.
 */
package app.core.core.floating;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final FloatingBallManager owner;

    @Override
    public final void onClick(View view) {
        // This needs the panel to be attached, because RemoveViewsTask sets expandButton to null.
        this.owner.handler.removeCallbacks(this.owner.showBallRunnable);
        // Selected means collapsed. Expanding restarts the auto-hide timer; collapsing schedules
        // none.
        if (this.owner.expandButton.isSelected()) {
            this.owner.setCollapsed(false);
            this.owner.scheduleAutoHide();
            return;
        }
        this.owner.setCollapsed(true);
    }

    public ToggleClickListener(FloatingBallManager floatingBallManager) {
        this.owner = floatingBallManager;
    }
}
