/*
 * A Runnable that sends four ints as a 16-byte payload. The fifth constructor argument is not
 * data; it becomes the code passed to sendData.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.MobileScreenActivity;
import app.core.core.controller.CommonUtils;

public final class SendIntsTask implements Runnable {
    public final MobileScreenActivity activity;
    public final int firstInt;
    public final int secondInt;
    public final int thirdInt;
    public final int fourthInt;
    public final int fifthInt;

    public SendIntsTask(MobileScreenActivity mobileScreenActivity, int first, int second, int third, int fourth, int fifth) {
        activity = mobileScreenActivity;
        firstInt = first;
        secondInt = second;
        thirdInt = third;
        fourthInt = fourth;
        fifthInt = fifth;
    }

    @Override
    public final void run() {
        // Offsets 0, 4, 8 and 12 hold firstInt through fourthInt in order.
        byte[] payload = new byte[16];
        CommonUtils.writeInt32(firstInt, payload, 0);
        CommonUtils.writeInt32(secondInt, payload, 4);
        CommonUtils.writeInt32(thirdInt, payload, 8);
        CommonUtils.writeInt32(fourthInt, payload, 12);
        // Example: new SendIntsTask(a, 1, 2, 3, 4, 7) sends the values 1 to 4 under code 7.
        activity.socketClient.sendData(fifthInt, payload, 0, 16);
    }
}
