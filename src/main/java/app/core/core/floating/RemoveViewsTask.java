/*
 * Tears down the manager's overlay windows. The ball, the panel and the mask are each removed from
 * the WindowManager only if present, and their fields are set to null so that a later run, or
 * UpdateViewsTask, treats them as absent.
 */
package app.core.core.floating;

import android.view.View;

import cn.synenia.jkf.connectedmanager.BallConnectView;

public final class RemoveViewsTask implements Runnable {
    public final FloatingBallManager owner;

    @Override
    public final void run() {
        FloatingBallManager floatingBallManager = this.owner;
        BallConnectView ballConnectView = floatingBallManager.ballView;
        if (ballConnectView != null) {
            floatingBallManager.windowManager.removeView(ballConnectView);
            floatingBallManager.ballView = null;
        }
        // Removing the panel also clears the references to its adapter, list and child controls,
        // so nothing keeps acting on views of a detached window.
        View view = floatingBallManager.panelView;
        if (view != null) {
            floatingBallManager.windowManager.removeView(view);
            floatingBallManager.panelView = null;
            floatingBallManager.listAdapter = null;
            floatingBallManager.listView = null;
            floatingBallManager.closeButton = null;
            floatingBallManager.connectSwitch = null;
            floatingBallManager.connectCountView = null;
            floatingBallManager.autoConnectCheck = null;
            floatingBallManager.expandButton = null;
        }
        View view2 = floatingBallManager.maskView;
        if (view2 != null) {
            floatingBallManager.windowManager.removeView(view2);
            floatingBallManager.maskView = null;
        }
    }

    public RemoveViewsTask(FloatingBallManager floatingBallManager) {
        this.owner = floatingBallManager;
    }
}
