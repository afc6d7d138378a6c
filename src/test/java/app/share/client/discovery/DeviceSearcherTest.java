package app.share.client.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The UDP probe reaches the address the setting names, and each receiver that answers is
 * reported once with its name, MAC and screen code, however many probes it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSearcherTest {
    DatagramSocket tv;

    @After
    public void close() {
        // Stops the search before closing the socket. Closing the socket makes the answer thread's
        // blocked receive throw, and the empty catch lets that loop end.
        DeviceSearcher.stopSearch();
        tv.close();
    }

    @Test
    public void aReceiverAnsweringEveryProbeIsFoundOnceWithItsCode() throws Exception {
        tv = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
        List<String> probes = new ArrayList<>();
        Thread answer = new Thread(() -> {
            byte[] buf = new byte[64];
            try {
                while (true) {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    tv.receive(p);
                    // Records each probe's length and first three bytes for the probe assertion
                    // below.
                    probes.add(p.getLength() + ":" + buf[0] + "," + buf[1] + "," + buf[2]);
                    // DiscoveryServer's reply: '$', 19, length, "name&mac", then '&', length, code
                    byte[] body = "Hall TV&AA:BB:CC:DD:EE:FF".getBytes(StandardCharsets.UTF_8);
                    // Reply size is 3 header bytes, the 25-byte name&mac body, 2 bytes for '&' and
                    // the code length, and 6 code bytes: 36 in all here.
                    byte[] reply = new byte[3 + body.length + 2 + 6];
                    reply[0] = '$';
                    reply[1] = 19;
                    reply[2] = (byte) body.length;
                    System.arraycopy(body, 0, reply, 3, body.length);
                    reply[3 + body.length] = '&';
                    reply[4 + body.length] = 6;
                    System.arraycopy("0O2K01".getBytes(StandardCharsets.US_ASCII), 0, reply, 5 + body.length, 6);
                    tv.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
                }
            } catch (Exception closed) {
            }
        });
        answer.setDaemon(true);
        answer.start();

        List<Device> found = new ArrayList<>();
        boolean[] finished = {false};
        DeviceSearcher.probeAddress = "127.0.0.1";
        DeviceSearcher.probePort = tv.getLocalPort();
        DeviceSearcher.startSearch(new DeviceSearcher.SearchListener() {
            public void onSearchStart() {
            }

            public void onDeviceFound(Device device) {
                found.add(device);
            }

            public void onSearchFinish() {
                finished[0] = true;
            }
        });
        // Idles the main looper on each pass so callbacks posted there can run. The 8 s cap makes
        // a missing finish fail at assertTrue instead of hanging the test.
        long end = System.currentTimeMillis() + 8000;
        while (!finished[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(finished[0]);
        assertEquals("two probes: '$', 16, sequence", List.of("7:36,16,1", "7:36,16,2"), probes);
        assertEquals(1, found.size());
        Device device = found.get(0);
        assertEquals("Hall TV", device.name);
        assertEquals("AA:BB:CC:DD:EE:FF", device.mac);
        assertEquals("0O2K01", device.screenCode);
        assertEquals("127.0.0.1", device.ip);
        assertEquals(tv.getLocalPort(), device.port);
        assertEquals(19, device.type);
    }
}
