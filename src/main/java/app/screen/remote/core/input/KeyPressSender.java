/*
 * Sends one key value as a 4-byte int with command 16385 through the shared socket client. It uses
 * the same code and layout that ActivityCommandSender sends through an activity's control manager.
 */
package app.screen.remote.core.input;

import cn.synenia.jkf.controller.fragment.PressKeyFragment;

import app.core.net.socket.SocketClient;
import app.core.core.controller.CommonUtils;

/**
 * 가상 키패드의 값을 전송하는 작업입니다.
 */
public final class KeyPressSender implements Runnable {
    public final int value;

    public KeyPressSender(int value) {
        this.value = value;
    }

    @Override
    public final void run() {
        int value = this.value;
        int type = PressKeyFragment.DEFAULT_VALUE;

        byte[] byteArray = new byte[4];
        CommonUtils.writeInt32(value, byteArray, 0);
        SocketClient.getInstance().sendData(16385, byteArray, 0, 4);
    }
}
