/*
 * Holds a string and, when run, passes it to SocketClient's sendString with code 16390, as
 * SendRemoteTextTask does.
 */
package app.core.core.controller;

import app.core.net.socket.SocketClient;

public final class SendTextTask implements Runnable {
    public final String text;
    public SendTextTask(String text) { this.text = text; }
    @Override public void run() {
        SocketClient.getInstance().sendString(16390, text);
    }
}
