/*
 * Carries one touch report: action, x, y and buttons are written as four ints at offsets 0, 4, 8
 * and 12 of a 16-byte buffer. The buffer is then sent with the command code the caller supplied.
 */
package app.screen.remote.core.input;

import cn.synenia.jkf.controller.fragment.TouchFragment;

import app.core.net.socket.SocketClient;
import app.core.core.controller.CommonUtils;

/**
 * 터치 좌표 데이터 전송 작업을 담당하는 클래스입니다.
 */
public final class TouchCoordinateSender implements Runnable {
    public final int action;
    public final int x;
    public final int y;
    public final int buttons;
    public final int command;

    // 전송할 좌표 데이터들을 주입받는 생성자
    public TouchCoordinateSender(int action, int x, int y, int buttons, int command) {
        // Values are stored as given, with no range check, so negative or off-screen coordinates
        // are sent unchanged.
        this.action = action;
        this.x = x;
        this.y = y;
        this.buttons = buttons;
        this.command = command;
    }

    @Override
    public final void run() {
        int action = this.action;
        int x = this.x;
        int y = this.y;
        int buttons = this.buttons;
        int command = this.command;
        int type = TouchFragment.DEFAULT_VALUE;

        // For example, action 1, x 100, y 200 and buttons 0 fill bytes 0-3, 4-7, 8-11 and 12-15,
        // and sendData gets offset 0 and length 16.
        byte[] byteArray = new byte[16];
        CommonUtils.writeInt32(action, byteArray, 0);
        CommonUtils.writeInt32(x, byteArray, 4);
        CommonUtils.writeInt32(y, byteArray, 8);
        CommonUtils.writeInt32(buttons, byteArray, 12);
        SocketClient.getInstance().sendData(command, byteArray, 0, 16);
    }
}
