package cn.synenia.jkf.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.core.core.controller.CommonUtils;
import app.core.net.socket.SocketListener;

/**
 * The native transport stand-in carries messages between a server TcpModule and a client
 * TcpModule on loopback, and TcpModule hands them to its message processor.
 */
@RunWith(RobolectricTestRunner.class)
public class TcpModuleLoopbackTest {

    @Test
    public void clientMessageReachesServerProcessorAndCloseReachesClient() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        BlockingQueue<String> serverEvents = new ArrayBlockingQueue<>(10);
        BlockingQueue<String> clientEvents = new ArrayBlockingQueue<>(10);
        TcpModule server = new TcpModule();
        server.setMessageProcessor(new SocketListener() {
            @Override
            public void onClientConnected(long handle, String msg) {
                serverEvents.add("connected " + msg);
            }

            @Override
            public void onConnectState(long handle, boolean isConnect) {
                serverEvents.add("closed");
            }

            @Override
            public void onVersionCode(int code) {
                serverEvents.add("version " + code);
            }
        });
        TcpModule client = new TcpModule();
        client.setMessageProcessor(new SocketListener() {
            @Override
            public void onClientConnected(long handle, String msg) {
            }

            @Override
            public void onConnectState(long handle, boolean isConnect) {
                clientEvents.add("closed");
            }
        });
        try {
            assertTrue(server.startServer(port));
            long session = client.connect("127.0.0.1", port);
            assertNotEquals(0, session);
            assertTrue(serverEvents.poll(5, TimeUnit.SECONDS).startsWith("connected 127.0.0.1"));

            byte[] version = new byte[4];
            CommonUtils.writeInt32(102, version, 0);
            assertEquals(4, client.sendData(session, 5, version, 0, 4));
            assertEquals("version 102", serverEvents.poll(5, TimeUnit.SECONDS));

            server.stopServer();
            assertEquals("closed", clientEvents.poll(5, TimeUnit.SECONDS));
        } finally {
            client.destroy();
            server.destroy();
        }
    }

    @Test
    public void connectToAClosedPortFails() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        TcpModule client = new TcpModule();
        try {
            assertEquals(0, client.connect("127.0.0.1", port));
        } finally {
            client.destroy();
        }
    }
}
