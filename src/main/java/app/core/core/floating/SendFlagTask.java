/*
 * Runnable that encodes the enabled flag as a 4-byte int (1 or 0) with CommonUtils.writeInt32 and
 * sends it with command 0x9011 through the owner's connectionHelper. ControlBallCheckListener
 * queues it on the thread pool.
 */
package app.core.core.floating;

import app.core.core.controller.CommonUtils;

import java.util.Objects;

public final class SendFlagTask implements Runnable {
    public final boolean enabled;
    public final FloatingBallManager owner;

    @Override
    public final void run() {
        FloatingBallManager floatingBallManager = this.owner;
        int flag = this.enabled ? 1 : 0;
        Objects.requireNonNull(floatingBallManager);
        byte[] payload = new byte[4];
        CommonUtils.writeInt32(flag, payload, 0);
        floatingBallManager.connectionHelper.sendData(0x9011, payload, 0, 4);
    }

    public SendFlagTask(FloatingBallManager floatingBallManager, boolean enabled) {
        this.owner = floatingBallManager;
        this.enabled = enabled;
    }
}
