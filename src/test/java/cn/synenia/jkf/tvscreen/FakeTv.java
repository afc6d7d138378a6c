/*
 * Plays the TV end of the transport for tests. It opens a loopback server socket on a free port.
 * In the default mode it resets the process-wide SocketClient, points it at that port and accepts
 * its connection before a daemon thread starts reading. The reader parses each frame as a
 * big-endian int type, an int length and that many payload bytes, and queues {type, payload} pairs
 * in received under that list's monitor. Tests push frames with send and pull queued ones with
 * await or take, which remove what they return, while types and count only look.
 */
package cn.synenia.jkf.tvscreen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
import java.util.function.BooleanSupplier;

import app.core.net.socket.SocketClient;
import app.core.net.socket.SocketListener;
import lib.core.common.device.list.adapter.DeviceInfo.ClientConfig;

/**
 * Test-side TV on 127.0.0.1 speaking the native transport's framing (type, length, payload, all
 * big-endian), and the process-wide SocketClient connected to it as after a connect.
 */
public class FakeTv implements AutoCloseable {
    /**
     * Backlog of one pending connection; the port is whatever the system picked, read back through
     * getLocalPort.
     */
    public final ServerSocket server;
    /**
     * Each entry is {Integer type, byte[] payload} in arrival order; every access holds the list's
     * own monitor, since the reader thread adds while test threads remove.
     */
    public final List<Object[]> received = new ArrayList<>();
    /**
     * Set either on the test thread (connect) or on the reader thread (listening mode), so reads
     * from other threads need volatile.
     */
    public volatile Socket socket;
    public volatile DataOutputStream out;
    public SocketClient client;

    public FakeTv() throws Exception {
        this(true);
    }

    /** A TV the app connects to by itself (a switch of device, a push to a typed address). */
    public static FakeTv listening() throws Exception {
        return new FakeTv(false);
    }

    private FakeTv(boolean connect) throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // Connecting first means the socket already exists when the reader starts; otherwise the
        // reader itself waits in accept for the app to dial in.
        if (connect) connect();
        Thread reader = new Thread(this::read);
        reader.setDaemon(true);
        reader.start();
    }

    void connect() throws IOException {
        // Clearing the singleton makes getInstance build a fresh client, so no handle or config
        // survives from an earlier test.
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
        // accept blocks until this client's connection reaches the server.
        client.handle = client.connect("127.0.0.1", server.getLocalPort());
        accept();
    }

    void accept() throws IOException {
        Socket s = server.accept();
        // out is set before socket, so a thread that sees the volatile socket also sees out.
        out = new DataOutputStream(s.getOutputStream());
        socket = s;
    }

    void read() {
        // Any IOException ends the thread quietly. That includes the EOFException when the peer
        // closes and the error raised when close shuts the socket, or the server under a pending
        // accept.
        try {
            if (socket == null) accept();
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
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Synchronized so frames from two callers never interleave; send(8193, be(320, 192)) writes
     * 8193, then 8, then the eight payload bytes.
     */
    public synchronized void send(int type, byte[] payload) throws IOException {
        out.writeInt(type);
        out.writeInt(payload.length);
        out.write(payload);
        out.flush();
    }

    /** Waits for the next message of this type not yet taken; null after the timeout. */
    public byte[] await(int type, long millis) throws InterruptedException {
        // An absolute deadline keeps the total wait within millis however many times the loop
        // wakes.
        long end = System.currentTimeMillis() + millis;
        synchronized (received) {
            while (true) {
                // Scans oldest first, so of two queued messages of one type the earlier is
                // returned; removing during the scan is fine because the method returns at once.
                for (Object[] m : received) {
                    if ((int) m[0] == type) {
                        received.remove(m);
                        return (byte[]) m[1];
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                // wait releases the monitor so the reader can add and notify; a wake-up for
                // another type just loops with the remaining time.
                received.wait(left);
            }
        }
    }

    /** As await, but a missing message fails the test. */
    public byte[] take(int type) throws InterruptedException {
        byte[] p = await(type, 5000);
        // types lists the types still queued, which shows what arrived instead.
        if (p == null) throw new AssertionError("TV got no message " + type + "; it has " + types());
        return p;
    }

    public List<Integer> types() {
        synchronized (received) {
            List<Integer> t = new ArrayList<>();
            for (Object[] m : received) t.add((Integer) m[0]);
            return t;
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
        // Bytes beyond a multiple of four are ignored: a 10-byte payload yields two ints.
        int[] v = new int[p.length / 4];
        for (int i = 0; i < v.length; i++) v[i] = b.getInt();
        return v;
    }

    public static byte[] be(int... v) {
        // ByteBuffer is big-endian by default, matching the frame format; be(1) gives 00 00 00 01.
        ByteBuffer b = ByteBuffer.allocate(v.length * 4);
        for (int x : v) b.putInt(x);
        return b.array();
    }

    /** Runs the main looper until the condition holds (work posted from the transport's threads). */
    public static void untilUi(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; each round sleeps first so transport
        // threads can post, then runs what reached the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** ButterKnife's click debounce is re-enabled by a main-looper post an earlier test may have dropped. */
    public static void enableClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null receiver.
        enabled.setBoolean(null, true);
    }

    @Override
    public void close() throws IOException {
        // client is only set in the default mode; listening instances skip this.
        if (client != null) {
            client.module.setTvScreenProcessor(null);
            client.disconnect();
            client.handle = 0;
        }
        // socket stays null if nothing ever connected; closing the server then makes the reader's
        // pending accept throw, which ends that thread.
        if (socket != null) socket.close();
        server.close();
    }
}
