/*
 * Sends an air-mouse cursor position as two ints, x at offset 0 and y at offset 4, with command
 * 16387, then clears the fragment's sending flag under its sendLock. The flag is cleared whether
 * the send returns or throws, so the fragment is not left marked busy.
 */
package app.screen.remote.core.input;

import cn.synenia.jkf.controller.fragment.AirMouseFragment;

import app.core.net.socket.SocketClient;
import app.core.core.controller.CommonUtils;

/**
 * 에어 마우스 커서 이동 시 데이터 전송 로직을 처리합니다.
 */
public final class AirMouseSender implements Runnable {
    public final AirMouseFragment fragment;
    public final int x;
    public final int y;

    // 전송할 좌표값과 프래그먼트를 주입받는 생성자
    public AirMouseSender(AirMouseFragment fragment, int x, int y) {
        this.fragment = fragment;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        AirMouseFragment fragment = this.fragment;
        int x = this.x;
        int y = this.y;

        // 전송 성공 여부와 관계없이 전송 중 플래그를 해제합니다.
        try {
            // Eight bytes hold the two 32-bit values back to back.
            byte[] byteArray = new byte[8];
            CommonUtils.writeInt32(x, byteArray, 0);
            CommonUtils.writeInt32(y, byteArray, 4);
            SocketClient.getInstance().sendData(16387, byteArray, 0, 8);
        } catch (Throwable th) {
            // The flag is released before rethrowing, so the error still reaches the thread while
            // the busy state ends.
            synchronized (fragment.sendLock) {
                fragment.sending = false;
            }
            throw th;
        }

        // Uses the same lock as the catch path.
        synchronized (fragment.sendLock) {
            fragment.sending = false;
        }
    }
}
