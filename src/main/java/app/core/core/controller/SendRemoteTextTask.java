/*
 * Runnable that sends its stored text with sendString and code 16390 through the SocketClient
 * singleton.
 */
package app.core.core.controller;

import app.core.net.socket.SocketClient;

public final class SendRemoteTextTask implements Runnable {
    public final String text;
    public SendRemoteTextTask(String text) { this.text = text; }
    @Override public void run() {
        SocketClient.getInstance().sendString(16390, text);
    }
}
