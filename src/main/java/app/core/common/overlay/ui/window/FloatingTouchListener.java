/*
 * Drags a floating window with the finger, reading and writing the FloatingWindow's public fields
 * directly. DOWN records the raw screen start point. Each MOVE shifts layoutParams by the change
 * since the previous event and pushes them to the window manager. UP flags a drag when the last
 * position is more than the threshold from the start.
 */
package app.core.common.overlay.ui.window;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class FloatingTouchListener implements View.OnTouchListener {
    public int lastX, lastY;
    public int downX, downY;
    public final FloatingWindow floatingWindow;

    public FloatingTouchListener(FloatingWindow fw) {
        floatingWindow = fw;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                floatingWindow.isDragging = false;
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                downX = lastX;
                downY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                // The delta is measured from the previous event, not from DOWN, so rounding does
                // not build up across moves.
                int dx = x - lastX;
                int dy = y - lastY;
                lastX = x;
                lastY = y;
                // The delta is subtracted: a finger moving from x=200 to 210 gives dx=10, so
                // layoutParams.x goes from 100 to 90.
                floatingWindow.layoutParams.x -= dx;
                floatingWindow.layoutParams.y -= dy;
                floatingWindow.windowManager.updateViewLayout(floatingWindow.floatingView, floatingWindow.layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // a move of more than 5 px counts as a drag, not a click
                if (Math.abs(lastX - downX) > 5 || Math.abs(lastY - downY) > 5) {
                    floatingWindow.isDragging = true;
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, including
        // its click listener, still runs.
        return false;
    }
}
