/*
 * Answers discovery requests on the local network: a background thread listens on UDP port 6666,
 * checks each datagram for a search signature, and replies to the sender with the device name and
 * the eth0 MAC address. The outer class keeps a single static DiscoveryThread. On socket errors
 * that thread calls its RetryCallback, which stops and restarts the server up to ten times. The
 * static context is replaced on each getInstance call, and buildResponse uses it to read the
 * device name.
 */
package app.module.core.discovery;

import android.content.Context;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import app.screen.Placeholder.module.settings.SettingsManager;

public class DiscoveryServer {
    public static Context context;
    public static DiscoveryServer instance;
    public static DiscoveryThread discoveryThread;

    public static synchronized DiscoveryServer getInstance(Context ctx) {
        context = ctx;
        if (instance == null && instance == null) {
            instance = new DiscoveryServer();
        }
        return instance;
    }

    public synchronized void startServer() {
        try {
            // While a thread is running this is a no-op, so repeated calls do not bind the port
            // twice.
            if (discoveryThread == null) {
                discoveryThread = new DiscoveryThread();
                discoveryThread.callback = new RetryCallback() {
                    public void onServerError() {
                        // retryCount is never reset in this class, so the instance restarts at
                        // most ten times over its lifetime; the count rises after each restart.
                        if (DiscoveryServer.this.retryCount < 10) {
                            DiscoveryServer.this.stopServer();
                            DiscoveryServer.this.startServer();
                            DiscoveryServer.this.retryCount++;
                        }
                    }
                };
                discoveryThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopServer() {
        if (discoveryThread != null) {
            // The callback is cleared before shutdown closes the socket, so the exception that
            // closing raises in the blocked receive does not start a retry.
            discoveryThread.callback = null;
            discoveryThread.shutdown();
            discoveryThread = null;
        }
    }

    public int retryCount = 0;

    public interface RetryCallback {
        void onServerError();
    }

    public class DiscoveryThread extends Thread {
        public RetryCallback callback;
        public DatagramSocket socket;
        /**
         * Volatile because shutdown clears it from other threads while run polls it.
         */
        public volatile boolean running;

        public DiscoveryThread() {
        }

        public void shutdown() {
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
            this.running = false;
        }

        // 响应包: 36, 19, 长度, 设备名 + "&" + eth0 的 MAC
        public final byte[] buildResponse() {
            // Names are cut to 30 characters, but getBytes uses the platform charset, so the byte
            // count can be larger.
            String devName = SettingsManager.getInstance(context).getDeviceName();
            if (devName.length() > 30) {
                devName = devName.substring(0, 30);
            }
            byte[] byteBuffer = (devName + "&").getBytes();
            // This value is kept when there is no eth0 interface, when its address is null, or
            // when the lookup throws.
            String mac = "0.0.0.0";
            try {
                for (NetworkInterface netInf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if ("eth0".equalsIgnoreCase(netInf.getName())) {
                        byte[] hardwareAddress = netInf.getHardwareAddress();
                        if (hardwareAddress != null) {
                            StringBuilder macString = new StringBuilder();
                            for (byte b : hardwareAddress) {
                                macString.append(String.format("%02X:", new Object[]{Byte.valueOf(b)}));
                            }
                            if (macString.length() > 0) {
                                macString.deleteCharAt(macString.length() - 1);
                            }
                            mac = macString.toString();
                        }
                        // The search stops at the first eth0 even when its address is null.
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            byte[] macByte = mac.getBytes();
            byte[] tmp = new byte[(macByte.length + byteBuffer.length)];
            System.arraycopy(byteBuffer, 0, tmp, 0, byteBuffer.length);
            System.arraycopy(macByte, 0, tmp, byteBuffer.length, macByte.length);
            byte[] rtv = new byte[1024];
            rtv[0] = 36;
            rtv[1] = 19;
            // Example: the name Room and the MAC AA:BB:CC:DD:EE:FF give tmp = 5 + 17 = 22 bytes,
            // so the reply is 36, 19, 22 followed by those 22 bytes, 25 in total.
            rtv[2] = (byte) tmp.length;
            System.arraycopy(tmp, 0, rtv, 3, tmp.length);
            byte[] buffer = new byte[(tmp.length + 3)];
            System.arraycopy(rtv, 0, buffer, 0, buffer.length);
            return buffer;
        }

        public void run() {
            try {
                if (this.socket != null) {
                    this.socket.close();
                    this.socket = null;
                }
                // The socket is created unbound so that reuse-address can be set before bind,
                // which lets a restarted thread rebind port 6666.
                this.socket = new DatagramSocket(null);
                this.socket.setReuseAddress(true);
                this.socket.bind(new InetSocketAddress(6666));
                byte[] buffer = new byte[1024];
                DatagramPacket pack = new DatagramPacket(buffer, buffer.length);
                this.running = true;
                while (this.running) {
                    // Read into a local because shutdown may null the field from another thread.
                    DatagramSocket receiveSocket = this.socket;
                    if (receiveSocket == null) {
                        return;
                    }
                    receiveSocket.receive(pack);
                    boolean valid = false;
                    // 搜索包: 36, 16, 4 字节小端数值 (1~2), 类型 18 或 19
                    if (pack.getLength() >= 7) {
                        byte[] byteBuffer = pack.getData();
                        int offset = pack.getOffset();
                        int i = offset + 1;
                        if (byteBuffer[offset] == 36) {
                            int i2 = i + 1;
                            if (byteBuffer[i] == 16) {
                                // Bytes 2 to 5 are read little-endian; for example, 36, 16, 1, 0,
                                // 0, 0, 19 gives 1 and a type byte of 19, which is accepted.
                                int intValue = ((byteBuffer[i2] & 255) | ((byteBuffer[i2 + 1] << 8) & 65280) | ((byteBuffer[i2 + 2] << 16) & 16711680) | ((byteBuffer[i2 + 3] << 24) & -16777216));
                                if (intValue >= 1 && intValue <= 2 && (19 == byteBuffer[i2 + 4] || 18 == byteBuffer[i2 + 4])) {
                                    byteBuffer[i2 + 4] = 0;
                                    valid = true;
                                }
                            }
                        }
                    }
                    if (valid) {
                        Log.d("qj13", "receive search package");
                        byte[] response = buildResponse();
                        DatagramSocket responseSocket = this.socket;
                        if (responseSocket != null) {
                            try {
                                responseSocket.send(new DatagramPacket(response, response.length, pack.getSocketAddress()));
                            } catch (Exception e) {
                                // Send errors for an unreachable network are ignored and listening
                                // continues; any other send error closes the socket and asks for a
                                // restart.
                                if (!e.toString().contains("ENETUNREACH")) {
                                    shutdown();
                                    RetryCallback retryCallback = this.callback;
                                    if (retryCallback != null) {
                                        retryCallback.onServerError();
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, including a failed bind, closes the socket and asks the callback
                // for a restart, and then the thread ends.
                shutdown();
                RetryCallback retryCallback = this.callback;
                if (retryCallback != null) {
                    retryCallback.onServerError();
                }
            }
        }
    }
}
