/*
 * Refreshes the floating UI from ConnectedUserManager's user list. With no users, it hides the
 * ball and, if the panel exists, the panel and the mask, but leaves all windows attached.
 * Otherwise it creates the WindowManager and the overlay LayoutParams on first use. It then shows
 * the ball when the panel is missing or not visible, or pushes the current list and user count
 * into the visible panel.
 */
package app.core.core.floating;

import cn.synenia.jkf.R;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class UpdateViewsTask implements Runnable {
    public final FloatingBallManager owner;

    @Override
    public final void run() {
        FloatingBallManager floatingBallManager = this.owner;
        if (ConnectedUserManager.getInstance(floatingBallManager.context).users.isEmpty()) {
            ViewGroup viewGroup = floatingBallManager.ballView;
            if (viewGroup != null) {
                // 8 is View.GONE, so the hidden views also stop taking layout space.
                viewGroup.setVisibility(8);
            }
            View view = floatingBallManager.panelView;
            if (view != null) {
                view.setVisibility(8);
                floatingBallManager.maskView.setVisibility(8);
                return;
            }
            return;
        }
        if (floatingBallManager.windowManager == null) {
            floatingBallManager.windowManager = (WindowManager) floatingBallManager.context.getSystemService("window");
        }
        if (floatingBallManager.layoutParams == null) {
            floatingBallManager.layoutParams = new WindowManager.LayoutParams();
            // API 26 and later require TYPE_APPLICATION_OVERLAY (2038) for windows drawn over
            // other apps; older versions use TYPE_SYSTEM_ALERT (2002).
            if (Build.VERSION.SDK_INT >= 26) {
                floatingBallManager.layoutParams.type = 2038;
            } else {
                floatingBallManager.layoutParams.type = 2002;
            }
            // FLAG_NOT_FOCUSABLE (8) lets key input reach the app underneath. Gravity is TOP|START
            // and format is RGBA_8888 (1), so x and y, both set to floating_offset, count from the
            // top-left corner.
            floatingBallManager.layoutParams.flags = 8;
            floatingBallManager.layoutParams.gravity = 8388659;
            floatingBallManager.layoutParams.format = 1;
            floatingBallManager.layoutParams.x = floatingBallManager.context.getResources().getDimensionPixelSize(R.dimen.floating_offset);
            floatingBallManager.layoutParams.y = floatingBallManager.context.getResources().getDimensionPixelSize(R.dimen.floating_offset);
        }
        View view2 = floatingBallManager.panelView;
        // 0 is View.VISIBLE, so a panel that is null, invisible or gone falls back to showing the
        // ball.
        if (view2 == null || view2.getVisibility() != 0) {
            floatingBallManager.showBall();
            return;
        }
        if (floatingBallManager.listAdapter != null) {
            floatingBallManager.listAdapter.users = ConnectedUserManager.getInstance(floatingBallManager.context).users;
            floatingBallManager.listAdapter.notifyDataSetChanged();
        }
        if (floatingBallManager.connectCountView != null) {
            floatingBallManager.connectCountView.setConnectNum(ConnectedUserManager.getInstance(floatingBallManager.context).users.size());
        }
    }

    public UpdateViewsTask(FloatingBallManager floatingBallManager) {
        this.owner = floatingBallManager;
    }
}
