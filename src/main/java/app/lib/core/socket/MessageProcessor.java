package app.lib.core.socket;

import app.core.net.socket.SocketListener;

/**
 * A screen's own message processor, registered with TcpModule in place of the connection's: the
 * mode the TV reports (onCodeEvent) arrives as onModeChanged; the connection callbacks do nothing.
 */
public interface MessageProcessor extends SocketListener {
    void onModeChanged(int mode);

    void onStatusChanged(int status);

    void onValueChanged(long value, boolean flag);

    void onCommand(int command);

    void onMessage(long id, String message);

    void onText(String text);

    void onPointerEvent(int action, int x, int y, int pointerId);

    void onReset();

    @Override
    default void onCodeEvent(int code) {
        onModeChanged(code);
    }

    @Override
    default void onClientConnected(long handle, String msg) {}

    @Override
    default void onConnectState(long handle, boolean isConnect) {}
}
