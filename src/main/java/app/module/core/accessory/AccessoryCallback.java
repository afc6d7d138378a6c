/*
 * Callback contract through which the USB accessory layer reports decoded incoming messages,
 * handshake completion, errors and connection changes; the message hooks default to doing nothing,
 * so an implementer overrides only the ones it needs.
 */
package app.module.core.accessory;

import android.hardware.usb.UsbAccessory;

/**
 * 通用物理通信回调接口
 * 这个比较灵活，你实现哪个就是哪个
 */
public interface AccessoryCallback {

    /**
     * Receives the name that AccessoryManager.dispatchData maps from the version number in a type
     * 36864 message.
     */
    default void onVersionReceived(String version) {

    }
    /**
     * 配置项更新
     */
    default void onConfigUpdate(int param1, int param2, int param3, int param4) {

    }

    /**
     * 状态或其他信息更新
     */
    default void onStatusUpdate(int param1, int param2, int param3, int param4) {

    }

    /**
     * 收到屏幕接收确认
     */
    default void onAck() {
    }

    /**
     * 收到屏幕历史清空指令
     */
    default void onReset() {

    }
    /**
     * 当配件就绪时回调 (握手成功)
     * @param accessory 配件对象
     */
    void onAccessoryReady(UsbAccessory accessory);

    /**
     * 当通信错误或断开时回调
     * @param msgwhat 错误码
     */
    void onError(int msgwhat);

    /**
     * 当物理连接状态改变时回调
     */
    void onConnectionChanged(UsbAccessory accessory, boolean attached);
}
