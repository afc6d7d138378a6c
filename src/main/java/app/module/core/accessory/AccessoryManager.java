/*
 * Reads messages from a USB accessory stream on a background ReadThread and turns each read's
 * leading 32-bit type and its payload into AccessoryCallback calls, while outgoing frames go to
 * the static handler, whose thread does the writing. Nothing here assigns the streams, descriptor,
 * accessory, listener or handler, so they must be set before ReadThread starts or queueWrite is
 * called. close ends the read loop by clearing running, releases the descriptor and reports the
 * change to the listener.
 */
package app.module.core.accessory;

import AdSdk.log.core.AdLog;
import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.core.controller.CommonUtils;

/**
 * 通用 USB 通信核心管理类 (AOA 协议)
 * 收发数据流、解析消息帧。
 */
public class AccessoryManager {
    /**
     * Volatile, so the double-checked lock in getInstance never hands out a partly built instance.
     */
    public volatile static AccessoryManager instance;
    // 通信状态标志：
    // running=true 代表读数据线程正在运行。
    public boolean opened = false;
    public boolean running;

    public Context context;
    public UsbManager usbManager;
    /**
     * Static, so one write handler serves the whole process; queueWrite silently drops data while
     * it is null.
     */
    public static Handler handler;

    // 底层原生流对象
    public FileInputStream inputStream;
    public FileOutputStream outStream;
    public ParcelFileDescriptor fileDescriptor;
    public UsbAccessory accessory;

    // 回调接口
    public AccessoryCallback listener;

    public AccessoryManager(Context context) {
        this.context = context;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * Only the first call's context is used, and it is reduced to the application context before
     * it is kept.
     */
    public static AccessoryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AccessoryManager.class) {
                if (instance == null) {
                    instance = new AccessoryManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Called once per read, so one read is treated as one frame. The payload is everything after
     * the 4-byte type, so a 24-byte read gives a 20-byte payload. Types without a case below are
     * dropped without a callback.
     */
    public static void dispatchData(AccessoryManager manager, byte[] msgBuffer, int readByteCount) {
        if (readByteCount > 0 && manager.listener != null) {
            final int type = CommonUtils.readInt32(msgBuffer, 0);
            AdLog.tag("hjy").info("接收成功: " + type);
            byte[] payload = new byte[readByteCount - 4];
            System.arraycopy(msgBuffer, 4, payload, 0, payload.length);

            switch (type) {
                case 36864: {
                    // The version number is read big-endian from the start of the payload; a
                    // number with no case, such as 1 or 5, maps to the default name.
                    int ver = CommonUtils.readInt32BigEndian(payload);
                    String version;
                    switch (ver) {
                        case 2:
                            version = "kshare_TL";
                            break;
                        case 3:
                            version = "kshare_TB";
                            break;
                        case 4:
                            version = "kshare_TP";
                            break;
                        case 8:
                            version = "display_1";
                            break;
                        case 7:
                            version = "kshare_Starter";
                            break;
                        case 6:
                            version = "kshareTrialMode";
                            break;
                        default:
                            version = "kshare_co_screeener";
                            break;
                    }
                    AdLog.tag("xzc").info("MSG_KSHARE_VERSION: " + version);
                    manager.listener.onVersionReceived(version);
                    break;
                }
                case 8200: {
                    // Element 0 gates the rest: if the conversion returns null or element 0 is
                    // below 16, the listener receives four zeros; otherwise elements 1 to 4 are
                    // passed on.
                    int[] config = CommonUtils.toIntArray(payload, readByteCount, 5);
                    if (config == null || config[0] < 16) config = new int[]{0, 0, 0, 0, 0};
                    manager.listener.onConfigUpdate(config[1], config[2], config[3], config[4]);
                    break;
                }
                case 14:
                    manager.listener.onAck();
                    break;
                case 8201:
                    manager.listener.onReset();
                    break;
                case 8206: {
                    int[] status = CommonUtils.toIntArray(payload, readByteCount, 5);
                    if (status == null || status[0] < 16) status = new int[]{0, 0, 0, 0, 0};
                    manager.listener.onStatusUpdate(status[1], status[2], status[3], status[4]);
                    break;
                }
            }
        }
    }

    /**
     * Inner class that reads through the enclosing manager's inputStream and running flag; it sets
     * running itself when started.
     */
    public class ReadThread extends Thread {
        @Override
        public void run() {
            running = true;
            while (running) {
                // Each read takes at most 1024 bytes; the inner loop reuses this buffer,
                // overwriting it on every read after a dispatch.
                byte[] msgBuffer = new byte[1024];
                try {
                    int readByteCount = inputStream.read(msgBuffer);
                    // A read of 0 leaves this loop, and the outer loop reads again while running
                    // stays true. End of stream (-1) closes the connection, so the thread exits.
                    while (inputStream != null && readByteCount > 0 && running) {
                        dispatchData(AccessoryManager.this, msgBuffer, readByteCount);
                        Thread.sleep(10);
                        readByteCount = inputStream.read(msgBuffer);
                    }
                    // At end of stream the connection closes without sending the disconnect frame;
                    // close clears running, so the outer loop ends too.
                    if (readByteCount < 0) close(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Error code 4 marks a read failure; WriteHandler reports write failures as 3.
                    if (listener != null) listener.onError(4);
                    close(false); // 关闭连接, 线程随之退出
                }
            }
        }
    }

    /**
     * 排队写入：通过 Handler 投递待写入的数据。
     *
     * @param command 准备写入的字节序列
     */
    public void queueWrite(byte[] command) {
        // 投递给写入 Handler
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.obj = command;
            handler.sendMessage(msg);
        }
    }

    /**
     * With notifyPeer true, a 4-byte type-2 frame is written straight to outStream on the calling
     * thread, bypassing the handler queue; if that write throws, the nested close(false) does the
     * release. The listener's attached flag is notifyPeer itself, so a close that notified the
     * peer reports true.
     */
    public void close(boolean notifyPeer) {
        // 1. 需要通知对端时，发送断开协议包
        if (notifyPeer) {
            byte[] data = new byte[4];
            CommonUtils.writeInt32(0x00000002, data, 0);
            try {
                outStream.write(data);
            } catch (Exception e) {
                // The nested close performs the release and callback, then this call returns.
                close(false); // 出错则执行单纯的物理释放
                return;
            }
        }
        // 2. 关闭线程标志位，释放文件句柄
        running = false;
        try {
            if (fileDescriptor != null) fileDescriptor.close();
        } catch (IOException ignored) {
        } finally {
            fileDescriptor = null;
        }

        // 3. 回调通知连接状态变化
        if (listener != null) {
            listener.onConnectionChanged(accessory, notifyPeer);
        }
    }
}
