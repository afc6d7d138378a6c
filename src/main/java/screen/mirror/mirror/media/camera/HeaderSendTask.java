package screen.mirror.mirror.media.camera;

import app.core.core.controller.CommonUtils;

/** Task to send a 20-byte header with the session width and height through the sender. */
public final class HeaderSendTask implements Runnable {
    /** Parent camera controller. */
    public final CameraPreview controller;

    public HeaderSendTask(CameraPreview controller0) {
        controller = controller0;
    }

    @Override
    public final void run() {
        // Five 32-bit fields at offsets 0 to 16 make 20 bytes; a 1280 by 720 config fills the
        // first two, the rest are fixed.
        byte[] buffer = new byte[20];
        CommonUtils.writeInt32(controller.previewSize.getWidth(), buffer, 0);
        CommonUtils.writeInt32(controller.previewSize.getHeight(), buffer, 4);
        CommonUtils.writeInt32(2, buffer, 8);
        CommonUtils.writeInt32(0, buffer, 12);
        CommonUtils.writeInt32(1, buffer, 16);
        controller.socketClient.sendData(8203, buffer, 0, 20);
    }
}
