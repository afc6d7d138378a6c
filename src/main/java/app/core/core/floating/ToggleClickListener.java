package app.core.core.floating;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final FloatingBallManager owner;

    @Override
    public final void onClick(View view) {
        this.owner.handler.removeCallbacks(this.owner.showBallRunnable);
        // Selected means expanded. Collapsing restarts the auto-hide timer; expanding schedules
        // none.
        if (this.owner.expandButton.isSelected()) {
            this.owner.setExpanded(false);
            this.owner.scheduleAutoHide();
            return;
        }
        this.owner.setExpanded(true);
    }

    public ToggleClickListener(FloatingBallManager floatingBallManager) {
        this.owner = floatingBallManager;
    }
}
