/*
 * Packs one int into a 4-byte buffer and hands it to the activity's control manager with command
 * 16385, as a task that can run off the calling thread.
 */
package app.core.core.controller;

import cn.synenia.jkf.controller.ControllerActivity;

/**
 * 액티비티의 컨트롤 채널로 정수 값을 전송합니다.
 */
public final class ActivityCommandSender implements Runnable {
    public final ControllerActivity activity;
    public final int value;

    public ActivityCommandSender(ControllerActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        ControllerActivity activity = this.activity;

        // The buffer holds exactly one 32-bit value written at offset 0, and sendData gets offset
        // 0 and length 4, so the whole buffer goes out.
        byte[] byteArray = new byte[4];
        CommonUtils.writeInt32(value, byteArray, 0);
        activity.controlManager.sendData(16385, byteArray, 0, 4);
    }
}
