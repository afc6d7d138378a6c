/*
 * Swallows repeated taps: an ACTION_UP (action 1) that comes within one second of the last
 * accepted release is consumed, so the view's own click handling never sees it. Accepted releases
 * update the owner's shared lastActionTime.
 */
package app.core.core.floating;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

public final class DebounceTouchListener implements View.OnTouchListener {
    public final FloatingBallManager owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FloatingBallManager floatingBallManager = this.owner;
        boolean consumed = false;
        Objects.requireNonNull(floatingBallManager);
        if (motionEvent.getAction() == 1) {
            // Example: after a release accepted at 5000 ms, one at 5800 is consumed and leaves the
            // timestamp unchanged, while one at 6100 passes and becomes the new reference.
            if (System.currentTimeMillis() - floatingBallManager.lastActionTime > 1000) {
                floatingBallManager.lastActionTime = System.currentTimeMillis();
            } else {
                consumed = true;
            }
        }
        return consumed;
    }

    public DebounceTouchListener(FloatingBallManager floatingBallManager) {
        this.owner = floatingBallManager;
    }
}
