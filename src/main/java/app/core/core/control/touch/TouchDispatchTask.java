/*
 * Holds one touch event's values and, when run, packs the event type, coordinates and pointer
 * index into a 16-byte payload. It then sends that payload through the shared TouchChannel
 * instance under the stored command code.
 */
package app.core.core.control.touch;

import cn.synenia.jkf.controller.fragment.TouchFragment;

import app.core.common.controller.TouchChannel;
import app.core.core.control.ByteWriter;

public final class TouchDispatchTask implements Runnable {
    public final int eventType;
    public final int x;
    public final int y;
    public final int pointerIndex;
    /**
     * Passed to send as a separate argument; it is not written into the payload.
     */
    public final int command;

    public TouchDispatchTask(int eventType, int x, int y, int pointerIndex, int command) {
        this.eventType = eventType;
        this.x = x;
        this.y = y;
        this.pointerIndex = pointerIndex;
        this.command = command;
    }

    @Override
    public final void run() {
        int touchState = TouchFragment.touchState;
        // Four ints packed into a 16-byte payload at offsets 0, 4, 8 and 12
        byte[] touchData = new byte[16];
        ByteWriter.writeInt(eventType, touchData, 0);
        ByteWriter.writeInt(x, touchData, 4);
        ByteWriter.writeInt(y, touchData, 8);
        ByteWriter.writeInt(pointerIndex, touchData, 12);
        // The whole array is sent, from offset 0 to its length of 16.
        TouchChannel.getInstance().send(command, touchData,0, touchData.length);
    }
}
