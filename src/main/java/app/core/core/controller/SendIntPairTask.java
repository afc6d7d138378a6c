/*
 * Runnable that sends two ints through the activity's controlManager, then makes two sends without
 * data using codes 16395 and 16398, always in this order.
 */
package app.core.core.controller;

import cn.synenia.jkf.controller.ControllerActivity;

public final class SendIntPairTask implements Runnable {
    public final ControllerActivity activity;
    public final int firstValue;
    public final int secondValue;
    public SendIntPairTask(ControllerActivity activity, int firstValue, int secondValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
    @Override public void run() {
        // both values packed as two 4-byte ints, followed by two empty messages
        byte[] data = new byte[8];
        // Offsets 0 and 4 put the first value in bytes 0 to 3 and the second in bytes 4 to 7.
        CommonUtils.writeInt32(firstValue, data, 0);
        CommonUtils.writeInt32(secondValue, data, 4);
        activity.controlManager.sendData(16391, data, 0, 8);
        activity.controlManager.sendData(16395, null, 0, 0);
        activity.controlManager.sendData(16398, null, 0, 0);
    }
}
