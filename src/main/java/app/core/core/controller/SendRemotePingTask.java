/*
 * Shared stateless task that sends the same four-byte 61277 payload with code 16385 as
 * SendKeepAliveTask, through SocketClient.
 */
package app.core.core.controller;

import app.core.net.socket.SocketClient;

public final class SendRemotePingTask implements Runnable {
    public static final SendRemotePingTask INSTANCE = new SendRemotePingTask();
    @Override public void run() {
        byte[] data = new byte[4];
        CommonUtils.writeInt32(61277, data, 0);
        SocketClient.getInstance().sendData(16385, data, 0, 4);
    }
}
