/*
 * Sends one relative pointer movement through the SocketClient singleton. It packs deltaX and
 * deltaY as 32-bit values into an 8-byte packet, using the message type supplied by the caller. It
 * is meant to run off the input thread as a Runnable.
 */
package app.remote.client.util.mouse;

import cn.synenia.jkf.controller.fragment.AirMouseFragment;

import app.core.net.socket.SocketClient;
import app.core.core.controller.CommonUtils;

public final class MouseMoveTask implements Runnable {
    public final int deltaX;

    public final int deltaY;

    public final int messageType;

    @Override
    public final void run() {
        int deltaX = this.deltaX;
        int deltaY = this.deltaY;
        int messageType = this.messageType;
        int mode = AirMouseFragment.defaultMode;
        // Packet layout: deltaX at offset 0, deltaY at offset 4.
        byte[] packet = new byte[8];
        // For example, deltaX 5 and deltaY -3 fill bytes 0–3 and 4–7, written in
        // CommonUtils.writeInt32's byte order.
        CommonUtils.writeInt32(deltaX, packet, 0);
        CommonUtils.writeInt32(deltaY, packet, 4);
        // The message type is not fixed here; each caller chooses it.
        SocketClient.getInstance().sendData(messageType, packet, 0, packet.length);
    }

    public MouseMoveTask(int deltaX, int deltaY, int messageType) {
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.messageType = messageType;
    }
}
