package app.core.main.setting.listener;

import app.core.net.socket.SocketClient;

/**
 * Tells the connected receiver the phone's new name (client info); without a connection nothing is
 * sent.
 */
public final class InfoUpdateRunnable implements Runnable {
    public final String value;

    public InfoUpdateRunnable(String value) {
        this.value = value;
    }

    @Override
    public void run() {
        SocketClient.getInstance().sendClientInfo(value);
    }
}
