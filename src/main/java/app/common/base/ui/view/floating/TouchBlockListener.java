/*
 * Shared touch listener used by FloatingCloseWindow; it returns false for every event, so touches
 * are not consumed.
 */
package app.common.base.ui.view.floating;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlockListener implements View.OnTouchListener {

    public static final TouchBlockListener owner = new TouchBlockListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
