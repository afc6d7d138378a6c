/*
 * Reacts to the pause-optimise checkbox: each toggle restarts the manager's auto-hide timer,
 * stores the new state in its settings and, when the "ControlBall" function is switched on, sends
 * that state to the connection.
 */
package app.core.core.floating;

import android.widget.CompoundButton;

import screen.common.common.util.ThreadPoolManager;
import app.screen.Placeholder.module.settings.SettingsManager;

public final class ControlBallCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FloatingBallManager owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FloatingBallManager floatingBallManager = this.owner;
        floatingBallManager.scheduleAutoHide();
        floatingBallManager.settings.setPauseOptimiseEnabled(isChecked);
        // The send is queued on ThreadPoolManager, so it runs off the thread that delivers this
        // callback.
        if (((Boolean) SettingsManager.getInstance(floatingBallManager.context).getFunctionsList().get("ControlBall")).booleanValue()) {
            ThreadPoolManager.getInstance().execute(new SendFlagTask(floatingBallManager, isChecked));
        }
    }

    public ControlBallCheckListener(FloatingBallManager floatingBallManager) {
        this.owner = floatingBallManager;
    }
}
