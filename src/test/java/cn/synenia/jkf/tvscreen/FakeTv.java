package cn.synenia.jkf.tvscreen;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.core.net.socket.SocketClient;
import app.core.net.socket.SocketListener;
import lib.core.common.device.list.adapter.DeviceInfo.ClientConfig;

/**
 * Test-side TV on 127.0.0.1 speaking the native transport's framing (type, length, payload, all
 * big-endian), and the process-wide SocketClient connected to it as after a connect.
 */
public class FakeTv implements AutoCloseable {
    public final ServerSocket server;
    public final List<Object[]> received = new ArrayList<>();
    public Socket socket;
    public DataOutputStream out;
    public SocketClient client;

    public FakeTv() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        SocketClient.instance = null;
        client = SocketClient.getInstance();
        client.module.setMessageProcessor(new SocketListener() {
            @Override
            public void onClientConnected(long handle, String msg) {
            }

            @Override
            public void onConnectState(long handle, boolean isConnect) {
            }
        });
        client.config = new ClientConfig("TV", "127.0.0.1", server.getLocalPort());
        client.config.connected = true;
        client.handle = client.connect("127.0.0.1", server.getLocalPort());
        socket = server.accept();
        out = new DataOutputStream(socket.getOutputStream());
        Thread reader = new Thread(this::read);
        reader.setDaemon(true);
        reader.start();
    }

    void read() {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
            while (true) {
                int type = in.readInt();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                synchronized (received) {
                    received.add(new Object[]{type, payload});
                    received.notifyAll();
                }
            }
        } catch (IOException ignored) {
        }
    }

    public synchronized void send(int type, byte[] payload) throws IOException {
        out.writeInt(type);
        out.writeInt(payload.length);
        out.write(payload);
        out.flush();
    }

    /** Waits for the next message of this type not yet taken; null after the timeout. */
    public byte[] await(int type, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        synchronized (received) {
            while (true) {
                for (Object[] m : received) {
                    if ((int) m[0] == type) {
                        received.remove(m);
                        return (byte[]) m[1];
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                received.wait(left);
            }
        }
    }

    public int count(int type) {
        synchronized (received) {
            int n = 0;
            for (Object[] m : received) if ((int) m[0] == type) n++;
            return n;
        }
    }

    public static int[] ints(byte[] p) {
        ByteBuffer b = ByteBuffer.wrap(p);
        int[] v = new int[p.length / 4];
        for (int i = 0; i < v.length; i++) v[i] = b.getInt();
        return v;
    }

    public static byte[] be(int... v) {
        ByteBuffer b = ByteBuffer.allocate(v.length * 4);
        for (int x : v) b.putInt(x);
        return b.array();
    }

    @Override
    public void close() throws IOException {
        client.module.setTvScreenProcessor(null);
        client.disconnect();
        client.handle = 0;
        socket.close();
        server.close();
    }
}
