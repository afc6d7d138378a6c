/*
 * Click listener that removes any queued showBallRunnable from the owner's handler before calling
 * showBall directly, so the queued run cannot follow this one.
 */
package app.core.core.floating;

import android.view.View;

public final class HideClickListener implements View.OnClickListener {
    public final FloatingBallManager owner;

    @Override
    public final void onClick(View view) {
        this.owner.handler.removeCallbacks(this.owner.showBallRunnable);
        this.owner.showBall();
    }

    public HideClickListener(FloatingBallManager floatingBallManager) {
        this.owner = floatingBallManager;
    }
}
