/*
 * Handles the speaker switch toggle by storing the new mirror split type in settings and, when the
 * ControlBall function flag is on, sending it from a pool thread through BallStateSender.
 */
package app.core.core.floating;

import android.widget.CompoundButton;

import app.screen.Placeholder.module.settings.SettingsManager;
import screen.common.common.util.ThreadPoolManager;

public final class SpeakerSwitchListener implements CompoundButton.OnCheckedChangeListener {
        public final FloatingBallManager controller;

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            FloatingBallManager controller = this.controller;
            controller.scheduleAutoHide();
            // This must happen before the send is queued, because BallStateSender reads the value
            // back from settings rather than receiving isChecked.
            controller.settings.setMirrorSplitType(isChecked);
            Object value = SettingsManager.getInstance(controller.context).getFunctionsList().get("ControlBall");
            if ((Boolean) value) {
                ThreadPoolManager.getInstance().execute(new BallStateSender(controller));
            }

        }

        public SpeakerSwitchListener(FloatingBallManager controller) {
            this.controller = controller;
        }
    }
