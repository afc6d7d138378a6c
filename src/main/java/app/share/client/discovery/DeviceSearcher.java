/*
 * Finds receivers on the local network over UDP. startSearch tells any running task to stop and
 * queues a new SearchTask on a single-thread executor. The task sends a probe twice and after each
 * one reads replies until a receive waits a second or 250 replies have been read. Replies are
 * deduplicated by IP, and an earlier entry with the same MAC and name is dropped. Start, found and
 * finish events are posted to the main-thread Handler, so listener callbacks run on the UI thread.
 * Tasks stop through their volatile running flag. stopSearch also clears pending posts and shuts
 * the executor down, and startSearch replaces it on next use.
 */
package app.share.client.discovery;

import AdSdk.log.core.AdLog;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceSearcher {
    /**
     * Because the executor is single-threaded, a new task waits until the previous task's run
     * returns.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();
    public static Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
    /**
     * Only the task started most recently is reachable here, so only it can be stopped.
     */
    public static SearchTask currentTask;
    /**
     * Where the probe goes: the LAN broadcast address on 6666 unless a setting names another
     * (FirstActivity.startSearch sets both before each search).
     */
    public static String probeAddress = "255.255.255.255";
    public static int probePort = 6666;

    /**
     * The old task leaves its loop only after its current receive returns or times out, up to one
     * second, and only then does the new task start.
     */
    public static synchronized void startSearch(SearchListener listener) {
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }

        if (currentTask != null) {
            currentTask.running = false;
        }
        Log.d("qj22", "search: isRunning1 ");

        try {
            currentTask = new SearchTask(listener);
            // If the submit fails, the error is only printed, and the listener gets no callbacks.
            executor.execute(currentTask);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void stopSearch() {
        synchronized (DeviceSearcher.class) {
            if (currentTask != null) {
                currentTask.running = false;
            }
        }
        if (mainHandler != null) {
            // Passing null removes every pending post on the shared handler, so queued found or
            // finish events are never delivered.
            mainHandler.removeCallbacksAndMessages(null);
        }

        try {
            executor.shutdownNow();
        } catch (Exception e) {
            AdLog.error("An unexpected error occurred ", e);
            throw new RuntimeException(e);
        }
    }

    public interface SearchListener {
        void onSearchStart();

        void onDeviceFound(Device device);

        void onSearchFinish();
    }

    public static class SearchTask implements Runnable {
        /**
         * Volatile because it is written by caller threads and read by the worker and by the
         * posted runnables.
         */
        public volatile boolean running = true;
        public SearchListener listener;

        public SearchTask(SearchListener listener) {
            this.listener = listener;
        }


        @Override
        public void run() {
            try {
                if (listener != null) {
                    Log.d("qj22", "onSearchStart: threadId=" + Thread.currentThread()
                            .getId());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSearchStart();
                        }
                    });
                }

                DatagramSocket socket = new DatagramSocket();
                try {
                    // Each receive waits at most one second, and a timeout ends listening for the
                    // current probe.
                    socket.setSoTimeout(1000);

                    byte[] sbuf = new byte[1024];
                    byte[] rbuf = new byte[1024];
                    DatagramPacket rpkt = new DatagramPacket(rbuf, rbuf.length);
                    // The destination is resolved once per run, so later changes to probeAddress
                    // or probePort apply from the next search. The 1024-byte buffer is replaced by
                    // setData before each send.
                    DatagramPacket spkt = new DatagramPacket(sbuf, sbuf.length, InetAddress.getByName(probeAddress), probePort);

                    // Keyed by sender IP, so repeat replies from one address in either round are
                    // ignored.
                    final Map<String, Device> results = new HashMap<>();
                    int times = 2;
                    for (int i = 0; i < times; i++) {
                        Log.d("qj22", "onSearchStart times= " + i);

                        if (!running) break;
                        // Probe: '$', 0x10, sequence number as 4 bytes (low byte first), 0x13
                        spkt.setData(new byte[]{'$', (byte) 0x10, (byte) (i + 1), (byte) ((i + 1) >> 8), (byte) ((i + 1) >> 16), (byte) ((i + 1) >> 24), (byte) 0x13});

                        socket.send(spkt);

                        for (int j = 250; j > 0; j--) {
                            if (!running) break;
                            try {
                                // parseResponse checks for the trailer against the buffer size
                                // rather than the reply length, so clearing the buffer keeps bytes
                                // of an earlier, longer reply from being read as a '&' marker.
                                Arrays.fill(rbuf, (byte) 0);
                                socket.receive(rpkt);

                                final Device result = parseResponse(rpkt);

                                if (result != null && results.get(result.ip) == null) {
                                    results.put(result.ip, result);

                                    // The device removed here was already reported, and the
                                    // listener gets no removal event. The loop breaks right after
                                    // the removal, so at most one entry goes per new reply.
                                    for (Device item : results.values()) {
                                        // Another address of the same receiver (same MAC and name)
                                        // gives way to this one.
                                        if (item != result && Objects.equals(item.mac, result.mac) && item.name
                                                .equals(result.name)) {
                                            results.remove(item.ip);
                                            break;
                                        }
                                    }
                                    if (listener != null) {
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Skips delivery if the search was stopped after the
                                                // reply arrived.
                                                if (running) listener.onDeviceFound(result);
                                            }
                                        });

                                    }
                                }
                            } catch (SocketTimeoutException ex) {
                                break;
                            }
                        }
                    }
                } finally {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Also reached after a failed send or receive, so a search always reports its end.
            if (listener != null && running) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (running) listener.onSearchFinish();
                    }
                });
            }
        }

        // Reply: '$', type, length, "name&mac", then optionally '&', length, screen code
        public final Device parseResponse(DatagramPacket rpkt) {
            // Replies shorter than two bytes are ignored.
            if (rpkt.getLength() < 2) return null;
            byte[] data = rpkt.getData();
            int offset = rpkt.getOffset();
            // Only type 0x11, 0x12 or 0x13 after '$' is accepted. Anything else, including an
            // echoed 0x10 probe, gives null.
            if (data[offset++] == '$'
                    && (data[offset] == 0x12 || data[offset] == 0x11 || data[offset] == 0x13)) {
                int type = data[offset++];
                Device result;
                // Java bytes are signed, so 256 is added to negative values: 0xC8 reads as -56 and
                // becomes 200.
                int len = ((int) data[offset++]);
                if (len < 0) len = len + 256;
                String info = new String(data, offset, len);
                // "name&mac" gives two parts, and further '&'-separated parts are ignored. Without
                // '&', the whole text becomes the name and the MAC is null.
                String[] device = info.split("&");
                if (null != device && device.length > 1) {
                    result = new Device(rpkt.getAddress()
                            .getHostAddress(), rpkt.getPort(), device[0], device[1]);
                } else {
                    result = new Device(rpkt.getAddress()
                            .getHostAddress(), rpkt.getPort(), info, null);
                }
                result.type = type;

                try {

                    // The optional trailer is '&', an unsigned length byte, then the screen code.
                    // With info of length 10 starting at offset 3, '&' is at 13, the length at 14,
                    // and the code starts at 15.
                    if (data.length > offset + len && data[offset + len] == '&') {

                        int codeLength = data[offset + len + 1];
                        if (codeLength < 0) codeLength = codeLength + 256;

                        String screenCode = new String(data, offset + len + 2, codeLength);
                        AdLog.tag("hjy")
                                .d("name: " + info + ", screenCode: " + screenCode);

                        result.screenCode = screenCode;
                    }
                } catch (Exception e) {
                    AdLog.error("An unexpected error occurred ", e);
                    AdLog.tag("hjy")
                            .d(
                                    "parseRespData: " + e.getMessage()
                            );

                    e.printStackTrace();
                }


                return result;
            }

            return null;
        }
    }


}
