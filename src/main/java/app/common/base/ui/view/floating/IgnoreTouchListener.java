/*
 * Shared touch listener that returns false for every event, so the view it is set on never
 * consumes touches and normal dispatch continues.
 */
package app.common.base.ui.view.floating;

import android.view.MotionEvent;
import android.view.View;

public final class IgnoreTouchListener implements View.OnTouchListener {

    public static final IgnoreTouchListener INSTANCE = new IgnoreTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
