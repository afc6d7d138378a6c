/*
 * Packs a delta, dx then dy, into an 8-byte buffer and sends it with a command code chosen by the
 * caller. This lets one task serve any command that takes two int values.
 */
package app.screen.remote.core.input;

import cn.synenia.jkf.controller.fragment.MouseFragment;

import app.core.net.socket.SocketClient;
import app.core.core.controller.CommonUtils;

/**
 * 터치 패드 이동 시 좌표 데이터 전송 작업을 처리합니다.
 */
public final class MouseMoveSender implements Runnable {
    public final int dx;
    public final int dy;
    public final int command;

    // 전송할 좌표값과 명령어를 주입받는 생성자
    public MouseMoveSender(int dx, int dy, int command) {
        this.dx = dx;
        this.dy = dy;
        this.command = command;
    }

    @Override
    public final void run() {
        int dx = this.dx;
        int dy = this.dy;
        int command = this.command;
        int type = MouseFragment.DEFAULT_VALUE;

        // Offsets 0 and 4 hold dx and dy, and a length of 8 sends both.
        byte[] byteArray = new byte[8];
        CommonUtils.writeInt32(dx, byteArray, 0);
        CommonUtils.writeInt32(dy, byteArray, 4);
        SocketClient.getInstance().sendData(command, byteArray, 0, 8);
    }
}
