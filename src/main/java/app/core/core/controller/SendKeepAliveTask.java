/*
 * Shared stateless task that writes 61277 into a four-byte buffer and sends it with code 16385
 * through the SocketClient singleton.
 */
package app.core.core.controller;

import app.core.net.socket.SocketClient;

public final class SendKeepAliveTask implements Runnable {
    public static final SendKeepAliveTask INSTANCE = new SendKeepAliveTask();
    @Override public void run() {
        byte[] data = new byte[4];
        CommonUtils.writeInt32(61277, data, 0);
        SocketClient.getInstance().sendData(16385, data, 0, 4);
    }
}
