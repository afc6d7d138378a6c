/*
 * Lets the user drag the expanded panel by moving the layout params it shares with the ball. While
 * a touch is under way the pending auto-hide is cancelled, and it is re-armed when the gesture
 * ends.
 */
package app.core.core.floating;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class PanelDragListener implements View.OnTouchListener {
   public int lastY;
   public int lastX;
   public final FloatingBallManager manager;

   public PanelDragListener(FloatingBallManager manager) {
      this.manager = manager;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // While collapsed, touches neither move the panel nor change the auto-hide timer.
      if (!this.manager.collapsed) {
         switch(event.getAction()) {
         case 0:
            this.manager.handler.removeCallbacks(this.manager.showBallRunnable);
            this.lastX = (int)event.getRawX();
            this.lastY = (int)event.getRawY();
            break;
         case 1:
         case 3:
            this.manager.scheduleAutoHide();
            break;
         case 2:
            int rawX = (int)event.getRawX();
            int rawY = (int)event.getRawY();
            int dx = rawX - this.lastX;
            int dy = rawY - this.lastY;
            this.lastX = rawX;
            this.lastY = rawY;
            // Same incremental delta as the ball drag, applied to the params shared with the ball.
            WindowManager.LayoutParams params = this.manager.layoutParams;
            params.x += dx;
            params.y += dy;
            this.manager.windowManager.updateViewLayout(view, params);
         }
      }

      // Returning false leaves the panel's own touch handling in place.
      return false;
   }
}
