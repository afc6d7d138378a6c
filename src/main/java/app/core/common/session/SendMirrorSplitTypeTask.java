/*
 * Reads the mirror split setting and sends it as a 4-byte int, 1 for on and 0 for off, through
 * appConfig under message code 4105.
 */
package app.core.common.session;

import app.core.common.util.ByteWriter;

public final class SendMirrorSplitTypeTask implements Runnable {
    public final FloatingSession session;

    public SendMirrorSplitTypeTask(FloatingSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        byte[] data = new byte[4];
        if (session.settings.isMirrorSplitType()) {
            ByteWriter.writeInt(1, data, 0);
        } else {
            ByteWriter.writeInt(0, data, 0);
        }
        session.appConfig.send(4105, data, 0, 4);
    }
}
