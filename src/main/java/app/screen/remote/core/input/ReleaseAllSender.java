/*
 * Sends a fixed 16-byte message of four ints, each -1, with command 16640. It keeps no state, so
 * the single shared INSTANCE can be submitted any number of times.
 */
package app.screen.remote.core.input;

import app.core.net.socket.SocketClient;
import app.core.core.controller.CommonUtils;

/**
 * 모든 값이 -1인 16640 명령을 전송합니다.
 */
public final class ReleaseAllSender implements Runnable {
    public static final ReleaseAllSender INSTANCE = new ReleaseAllSender();

    @Override
    public final void run() {
        byte[] byteArray = new byte[16];
        CommonUtils.writeInt32(-1, byteArray, 0);
        CommonUtils.writeInt32(-1, byteArray, 4);
        CommonUtils.writeInt32(-1, byteArray, 8);
        CommonUtils.writeInt32(-1, byteArray, 12);
        SocketClient.getInstance().sendData(16640, byteArray, 0, 16);
    }
}
