package app.core.core.floating;

import app.core.core.controller.CommonUtils;

/**
 * Reads the enabled flag when it runs on the pool thread, not when queued, so it sends whatever
 * the setting holds then.
 */
public final class BallStateSender implements Runnable {
        public final FloatingBallManager controller;

        @Override
        public final void run() {
            FloatingBallManager controller = this.controller;
            // Sends the auto-connect box's state, the mirror split type (1 or 0), as a 4-byte value under
            // 4105, as SendMirrorSplitTypeTask does
            byte[] bufOne = new byte[4];
            if (controller.settings.isMirrorSplitType() == true) {
                CommonUtils.writeInt32(1, bufOne, 0);
            } else {
                CommonUtils.writeInt32(0, bufOne, 0);
            }
            controller.connectionHelper.sendData(4105, bufOne, 0, 4);
        }

        public BallStateSender(FloatingBallManager controller) {
            this.controller = controller;
        }
    }
