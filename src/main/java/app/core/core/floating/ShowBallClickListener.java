/*
 * Click listener that removes any queued showBallRunnable from the owner's handler, then calls
 * showBall at once, so the queued run cannot follow this one.
 */
package app.core.core.floating;

import android.view.View;

public final class ShowBallClickListener implements View.OnClickListener {
    public final FloatingBallManager owner;

    @Override
    public final void onClick(View view) {
        this.owner.handler.removeCallbacks(this.owner.showBallRunnable);
        this.owner.showBall();
    }

    public ShowBallClickListener(FloatingBallManager floatingBallManager) {
        this.owner = floatingBallManager;
    }
}
