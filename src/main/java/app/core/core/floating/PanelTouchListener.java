/*
 * Closes the panel when a touch on the full-screen mask ends, returning to the ball.
 */
package app.core.core.floating;

import android.view.MotionEvent;
import android.view.View;

public class PanelTouchListener implements View.OnTouchListener {
   public final FloatingBallManager manager;

   public PanelTouchListener(FloatingBallManager manager) {
      this.manager = manager;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // The pending auto-hide is cancelled before showBall runs; returning true consumes every
      // event on the mask.
      if (event.getAction() == 1) {
         this.manager.handler.removeCallbacks(this.manager.showBallRunnable);
         this.manager.showBall();
      }

      return true;
   }
}
