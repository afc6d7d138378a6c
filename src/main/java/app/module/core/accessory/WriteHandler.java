/*
 * Performs the writes queued by AccessoryManager.queueWrite on the thread whose looper this
 * Handler is bound to, sending each message's byte array to the manager's outStream. A failed
 * write reports error 3 and closes without notifying the peer.
 */
package app.module.core.accessory;

import AdSdk.log.core.AdLog;
import android.hardware.usb.UsbAccessory;
import android.os.Handler;
import android.os.Message;

import app.core.core.controller.CommonUtils;

public class WriteHandler extends Handler {

    public final AccessoryManager manager;

    public final UsbAccessory accessory;

    public WriteHandler(AccessoryManager manager, UsbAccessory accessory) {
        this.manager = manager;
        this.accessory = accessory;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            manager.outStream.write((byte[]) msg.obj);
            int type = CommonUtils.readInt32((byte[]) msg.obj, 0);
            // The handshake counts as complete only once a type-1 frame has been written without
            // an exception.
            if (0x00000001 == type) {
                if (manager.listener != null)
                    manager.listener.onAccessoryReady(accessory);
            }
            AdLog.tag("hjyyy").debug("outStream.write type: " + type);
        } catch (Exception e) {
            e.printStackTrace();
            if (manager.listener != null)
                manager.listener.onError(3);
            manager.close(false);
        }

    }
}
