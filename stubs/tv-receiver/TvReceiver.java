/*
 * TvReceiver.java: a plain stand-in for the TV receiver program, which is not in this tree.
 * It is not the product's receiver; it is written only from what the phone app's code sends and
 * waits for. Run it with the JDK alone:
 *
 *   java stubs/tv-receiver/TvReceiver.java [--host 127.0.0.1] [--port 6666] [--udp-port 6666]
 *        [--udp-host 0.0.0.0] [--name "TV stand-in"] [--width 1920] [--height 1080]
 *        [--tv-version 80] [--enable ControlBall,Annotation] [--disable advertisement]
 *        [--no-aes] [--edition N] [--custom TEXT] [--protocol N] [--confirm] [--pin CODE]
 *        [--ssid SSID] [--screen-code auto|CODE] [--mac MAC] [--ready-type 14]
 *        [--functions-type 36875] [--send TYPE:int|str|hex:VALUE]... [--once]
 *        [--exit-after-seconds N]
 *
 * TCP: the framing of the app's native transport stand-in (stubs/socket-lib): 4-byte big-endian
 * type, 4-byte big-endian payload length, payload. Every message received is printed on one line
 * (type decimal and hex, length, ints, text). Ints: single ints in payloads are big-endian (the
 * phone writes them with CommonUtils.writeInt32; AccessoryManager decodes the same type 36864 with
 * readInt32BigEndian where TcpModule calls CStructUtils.readInt, and PushTestActivity/
 * HeaderSendTask write 8193/8203 big-endian where TcpModule reads them with charToInt); C-struct
 * payloads (ScreenInfo/SocketClientInfo via PacketBuffer, 8200/8206 via toIntArray) are
 * little-endian, so those types also get an "le" column.
 *
 * UDP: answers DeviceSearcher's probe in DiscoveryServer.buildResponse's format. The probe is a
 * broadcast to 255.255.255.255, which a loopback-bound socket never receives, so the UDP listener
 * defaults to 0.0.0.0 (--udp-host); replies leave from --host:--udp-port so the phone records the
 * address and port where TCP listens (keep --udp-port equal to --port).
 *
 * Handshake (TV side, see handshake()): 3 client info, 5 version, 8193 resolution, [36864 edition,
 * 36865 custom, 37121 protocol], 36867 AES switch + RSA key -> phone 36868 key | 36869 declined,
 * 36875 functions JSON, [36870 with --pin, --send extras], 14 ready -> phone 36877 address text
 * and 36876 height,width. With --confirm, 16 (SocketClientInfo) replaces 14 -> phone 28677 then
 * 17 (ScreenInfo, OK) or 37126 (Cancel).
 * Stop with Ctrl-C. Replies to more message types go in REPLIES (see installReplies()).
 */

import javax.crypto.Cipher;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;

public class TvReceiver {

    // ---- message types (decimal); who sends / who consumes, from the app's code ----
    static final int CLIENT_INFO = 3;          // both ways: TcpModule.sendClientInfo (native 3); TcpModule case 3 -> onClientInfo
    static final int VERSION = 5;              // phone: FirstDeviceAdapter.onClientConnected sends 102; TV: case 5 -> onAppSize (the adapter's onVersionCode)
    static final int READY = 14;               // TV: case 14 -> onConnectionReady (read as the adapter's onPrepared)
    static final int CONFIRM_REQUEST = 16;     // TV: case 16 -> onRawData(data,len) = adapter onConfirmRequest (SocketClientInfo, 176 bytes LE)
    static final int SCREEN_INFO = 17;         // phone: ClientModeDialogCallback.onOk sends ScreenInfo (128 bytes LE)
    static final int RESOLUTION = 8193;        // TV: case 8193 -> onResolution(session, w, h), charToInt at 0 and 4
    static final int CLIENT_MODE = 0x7005;     // 28677; phone: onConfirmRequest sends int 5; TV: case 28677 -> onTvCarDeviceInfo
    static final int EDITION = 0x9000;         // 36864; TV: case 36864 -> onClientEdition (2 TL,3 TB,4 TP,6 trial,7 Starter,8 display_1, else co_screeener)
    static final int TV_CUSTOM = 0x9001;       // 36865; TV: case 36865 -> onTvBroadened(String) (adapter onTag "onTvCustomSet")
    static final int AES_SWITCH = 0x9003;      // 36867; TV: int (1 = on) + RSA public key -> onAesSwitch = adapter onBytesFlag
    static final int AES_KEY = 0x9004;         // 36868; phone: onBytesFlag sends the key bytes (Base64-decoded getEncodedKey())
    static final int AES_DECLINED = 0x9005;    // 36869; phone: onBytesFlag sends it empty when the switch int is not 1
    static final int PIN_REQUEST = 0x9006;     // 36870; TV: case 36870 -> onRequestPin(data); no listener in the tree overrides it
    static final int FUNCTIONS = 0x900B;       // 36875; TV: case 36875 -> onBinaryMessage (adapter onDataIn "onSupportFunctionList")
    static final int PHONE_RESOLUTION = 0x900C;// 36876; phone: onPrepared sends height, width (BE)
    static final int PHONE_ADDRESS = 0x900D;   // 36877; phone: onPrepared sends SettingsManager.getAddress() as text
    static final int PROTOCOL = 0x9101;        // 37121; TV: case 37121 -> onProtocolVersion (adapter onIdEvent "onSupportResolution")
    static final int CONFIRM_CANCEL = 37126;   // phone: ClientModeDialogCallback.onCancel sends it empty
    static final Set<Integer> LE_TYPES = Set.of(CONFIRM_REQUEST, SCREEN_INFO, 8200, 8206);

    // ---- options ----
    static String host = "127.0.0.1", udpHost = "0.0.0.0", name = "TV stand-in", custom, pin, ssid, screenCode, mac;
    static int port = 6666, udpPort = 6666, width = 1920, height = 1080, tvVersion = 80, rsaBits = 2048;
    static int readyType = READY, functionsType = FUNCTIONS;
    static Integer edition, protocol;
    static boolean aes = true, confirm, once;
    static long exitAfter = 0;
    static final Map<String, Boolean> functions = new LinkedHashMap<>();
    static final List<String[]> extraSends = new ArrayList<>();

    static KeyPair rsa;
    static volatile boolean running = true;
    static final List<Closeable> toClose = new CopyOnWriteArrayList<>();
    static final CountDownLatch done = new CountDownLatch(1);

    public static void main(String[] args) throws Exception {
        parseArgs(args);
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(rsaBits);
        rsa = gen.generateKeyPair();
        log("RSA-" + rsaBits + " key pair made; public key (X.509 DER, " + rsa.getPublic().getEncoded().length
                + " bytes) " + Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()));
        installReplies();
        Runtime.getRuntime().addShutdownHook(new Thread(TvReceiver::shutdown));

        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(host, port));
        toClose.add(server);
        log("TCP listening on " + host + ":" + port);
        startUdp();
        if (pin != null) printQr();
        if (exitAfter > 0) daemon(() -> { sleep(exitAfter * 1000); done.countDown(); });

        daemon(() -> {
            while (running) {
                try {
                    Socket s = server.accept();
                    daemon(() -> serve(s));
                } catch (IOException e) {
                    if (running) log("accept failed: " + e);
                    return;
                }
            }
        });
        done.await();
        shutdown();
    }

    static void shutdown() {
        if (!running) return;
        running = false;
        for (Closeable c : toClose) try { c.close(); } catch (IOException ignored) { }
        log("stopped");
    }

    // ================= TCP: one session per phone connection =================

    static class Session {
        final Socket socket;
        final DataOutputStream out;
        final BlockingQueue<Integer> received = new LinkedBlockingQueue<>();
        byte[] aesKey;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        synchronized void send(int type, byte[] payload) throws IOException {
            if (payload == null) payload = new byte[0];
            out.writeInt(type);
            out.writeInt(payload.length);
            out.write(payload);
            out.flush();
            log("-> " + describe(type, payload));
        }

        /** Waits until one of the types arrives (anything received before counts once). */
        Integer await(long millis, Integer... types) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            List<Integer> want = Arrays.asList(types);
            for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
                Integer t = received.poll(left, TimeUnit.MILLISECONDS);
                if (t != null && want.contains(t)) return t;
            }
            return null;
        }
    }

    interface Reply { void on(Session s, byte[] payload) throws Exception; }

    /** Incoming type -> what the stand-in does with it (after logging). Add later replies here. */
    static final Map<Integer, Reply> REPLIES = new HashMap<>();

    static void installReplies() {
        REPLIES.put(CLIENT_INFO, (s, p) -> {   // nativeSendClientInfo(session, BASE_OS, 102, name)
            String[] f = text(p).split("\\|", -1);
            log("   phone client info: versionName='" + f[0] + "'" + (f.length > 2 ? " versionCode=" + f[1] + " name='" + f[2] + "'" : ""));
        });
        REPLIES.put(VERSION, (s, p) -> log("   phone app version " + beInt(p, 0)));
        REPLIES.put(AES_KEY, TvReceiver::onAesKey);
        REPLIES.put(AES_DECLINED, (s, p) -> log("   phone declined AES (0x9005): link stays unencrypted"));
        REPLIES.put(PHONE_RESOLUTION, (s, p) -> log("   phone screen " + beInt(p, 4) + "x" + beInt(p, 0) + " (payload is height, width)"));
        REPLIES.put(PHONE_ADDRESS, (s, p) -> log("   phone address text '" + text(p) + "'"));
        REPLIES.put(CLIENT_MODE, (s, p) -> log("   phone client mode " + beInt(p, 0)));
        REPLIES.put(SCREEN_INFO, (s, p) -> log("   phone ScreenInfo " + screenInfo(p)));
        REPLIES.put(CONFIRM_CANCEL, (s, p) -> log("   phone cancelled the confirm dialog"));
        // Later: app list, volume, file play (fetch the URL over HTTP), screen stream (8/9/18, 8194/8195) ...
    }

    static void serve(Socket socket) {
        String peer = socket.getRemoteSocketAddress().toString();
        log("phone connected from " + peer);
        try (socket) {
            toClose.add(socket);
            Session s = new Session(socket);
            daemon(() -> handshake(s));
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            while (running) {
                int type = in.readInt();
                int len = in.readInt();
                if (len < 0 || len > 64 << 20) throw new IOException("bad length " + len);
                byte[] payload = new byte[len];
                in.readFully(payload);
                log("<- " + describe(type, payload));
                Reply r = REPLIES.get(type);
                if (r != null) {
                    try { r.on(s, payload); } catch (Exception e) { log("   reply to " + type + " failed: " + e); }
                }
                s.received.add(type);
            }
        } catch (EOFException e) {
            log("phone " + peer + " closed the connection");
        } catch (IOException e) {
            if (running) log("connection " + peer + " ended: " + e.getMessage());
        } finally {
            toClose.remove(socket);
            if (once) done.countDown();
        }
    }

    /**
     * The TV side of the connect handshake, in the order FirstDeviceAdapter's listener needs it.
     * Waits first for the phone's own hello (onClientConnected sends 3 then 5), because the phone's
     * SocketClient drops every send until onClientConnected has stored the handle.
     */
    static void handshake(Session s) {
        try {
            if (s.await(2000, CLIENT_INFO, VERSION) == null) log("   no client info from the phone yet; going on");
            s.send(CLIENT_INFO, (name + "|" + tvVersion + "|" + name).getBytes(StandardCharsets.UTF_8));
            s.send(VERSION, be(tvVersion));                    // adapter onVersionCode -> setVersionCode
            s.send(RESOLUTION, be(width, height));             // TcpModule case 8193 -> onResolution(w, h)
            if (edition != null) s.send(EDITION, be(edition));
            if (custom != null) s.send(TV_CUSTOM, custom.getBytes(StandardCharsets.UTF_8));
            if (protocol != null) s.send(PROTOCOL, be(protocol));
            // onBytesFlag: bytes 0-3 = switch (readInt == 1), bytes 4.. = public key, stored Base64.
            byte[] key = rsa.getPublic().getEncoded();
            byte[] payload = Arrays.copyOf(be(aes ? 1 : 0), 4 + key.length);
            System.arraycopy(key, 0, payload, 4, key.length);
            s.send(AES_SWITCH, payload);
            if (s.await(3000, AES_KEY, AES_DECLINED) == null) log("   no AES reply (0x9004/0x9005) within 3 s");
            s.send(functionsType, functionsJson().getBytes(StandardCharsets.UTF_8)); // onDataIn -> setFunctionList, setFunctionReady(true)
            if (pin != null) s.send(PIN_REQUEST, null);        // routed to onRequestPin; nothing in the tree answers it
            for (String[] x : extraSends) s.send(Integer.decode(x[0]), extraPayload(x[1], x[2]));
            if (confirm) {
                // Inbound-style path: onConfirmRequest -> 0x7005(5), dialog; OK sends 17, Cancel 37126.
                s.send(CONFIRM_REQUEST, socketClientInfo());
                Integer t = s.await(60000, SCREEN_INFO, CONFIRM_CANCEL);
                log(t == null ? "   no answer to the confirm dialog" : t == SCREEN_INFO ? "   phone accepted" : "   phone refused");
                return;
            }
            s.send(readyType, null);                           // onPrepared -> phone sends 36877 and 36876
            if (s.await(3000, PHONE_RESOLUTION) != null) log("   handshake done: phone is prepared");
            else log("   phone did not answer ready with its resolution (36876) within 3 s");
        } catch (Exception e) {
            if (running) log("handshake stopped: " + e);
        }
    }

    static void onAesKey(Session s, byte[] p) {
        // The phone sends Base64.decode(getEncodedKey()); the key manager that encodes it
        // (AesRsaKeyManager) is not in the tree, so try RSA first, then a raw AES key.
        for (String alg : new String[]{"RSA/ECB/PKCS1Padding", "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"}) {
            try {
                Cipher c = Cipher.getInstance(alg);
                c.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
                s.aesKey = c.doFinal(p);
                log("   AES key (RSA-decrypted with " + alg + ", " + s.aesKey.length + " bytes): " + hex(s.aesKey, 64)
                        + (printable(s.aesKey) ? " text '" + text(s.aesKey) + "'" : ""));
                return;
            } catch (GeneralSecurityException ignored) { }
        }
        if (p.length == 16 || p.length == 24 || p.length == 32) {
            s.aesKey = p;
            log("   AES key sent in clear (" + p.length + " bytes): " + hex(p, 64));
        } else {
            log("   0x9004 payload is neither RSA-encrypted with our key nor a plain AES key");
        }
    }

    // ================= UDP discovery (DeviceSearcher <-> DiscoveryServer) =================

    static void startUdp() throws IOException {
        DatagramSocket listen = udpSocket(udpHost);
        // Replies leave from host:udpPort so the phone records the address and port the TCP side
        // listens on (DeviceSearcher keeps the reply's source ip and port in Device).
        DatagramSocket reply = listen;
        if (!udpHost.equals(host) && !InetAddress.getByName(host).isAnyLocalAddress()) {
            reply = udpSocket(host);
            DatagramSocket r = reply;
            daemon(() -> udpLoop(r, r));
        }
        DatagramSocket r = reply;
        daemon(() -> udpLoop(listen, r));
        log("UDP discovery on " + udpHost + ":" + udpPort + (reply != listen ? ", replies from " + host + ":" + udpPort : "")
                + "; reply '" + name + "&" + macText() + "'" + (screenCode != null ? " code " + screenCode() : ""));
    }

    static DatagramSocket udpSocket(String h) throws IOException {
        DatagramSocket d = new DatagramSocket(null);
        d.setReuseAddress(true);
        d.bind(new InetSocketAddress(h, udpPort));
        toClose.add(d);
        return d;
    }

    static void udpLoop(DatagramSocket in, DatagramSocket out) {
        byte[] buf = new byte[1024];
        while (running) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                in.receive(p);
                byte[] d = Arrays.copyOfRange(p.getData(), p.getOffset(), p.getOffset() + p.getLength());
                // DiscoveryServer.run: '$'(36), 16, int32 LE 1..2, then 18 or 19.
                int seq = d.length >= 6 ? (d[2] & 255) | (d[3] & 255) << 8 | (d[4] & 255) << 16 | (d[5] & 255) << 24 : 0;
                boolean ok = d.length >= 7 && d[0] == 36 && d[1] == 16 && seq >= 1 && seq <= 2 && (d[6] == 18 || d[6] == 19);
                log("udp <- " + p.getSocketAddress() + " " + hex(d, 32) + (ok ? " probe seq " + seq : " (not a probe, ignored)"));
                if (!ok) continue;
                byte[] r = discoveryReply();
                try {
                    out.send(new DatagramPacket(r, r.length, p.getSocketAddress()));
                } catch (IOException e) {   // e.g. a loopback-bound socket cannot reach a LAN sender
                    in.send(new DatagramPacket(r, r.length, p.getSocketAddress()));
                }
                log("udp -> " + p.getSocketAddress() + " " + hex(r, 64));
            } catch (IOException e) {
                if (running) log("udp: " + e);
                return;
            }
        }
    }

    /** DiscoveryServer.buildResponse: 36, 19, len, "name(<=30 chars)&MAC"; DeviceSearcher also reads '&', len, code. */
    static byte[] discoveryReply() {
        String n = name.length() > 30 ? name.substring(0, 30) : name;
        byte[] body = (n + "&" + macText()).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(36);
        o.write(19);
        o.write(body.length);
        o.writeBytes(body);
        if (screenCode != null) {
            byte[] c = screenCode().getBytes(StandardCharsets.US_ASCII);
            o.write('&');
            o.write(c.length);
            o.writeBytes(c);
        }
        return o.toByteArray();
    }

    /** Like DiscoveryServer: eth0's hardware address as "AA:BB:..", else "0.0.0.0". */
    static String macText() {
        if (mac != null) return mac;
        try {
            NetworkInterface eth0 = NetworkInterface.getByName("eth0");
            byte[] a = eth0 == null ? null : eth0.getHardwareAddress();
            if (a != null) {
                StringJoiner j = new StringJoiner(":");
                for (byte b : a) j.add(String.format("%02X", b));
                return mac = j.toString();
            }
        } catch (IOException ignored) { }
        return mac = "0.0.0.0";
    }

    /**
     * Inverse of NetworkUtils.base36ToIpAddress: offset char '0', then the last three octets of the
     * address as 5+5+5+5+4 bits (ConnectTask puts the phone's own first octet in front).
     */
    static String screenCode() {
        if (!"auto".equals(screenCode)) return screenCode;
        try {
            byte[] a = InetAddress.getByName(host).getAddress();
            int bits = (a[1] & 255) << 16 | (a[2] & 255) << 8 | (a[3] & 255);
            String digits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            StringBuilder b = new StringBuilder("0");
            for (int shift = 19; shift >= 4; shift -= 5) b.append(digits.charAt(bits >> shift & 31));
            return b.append(digits.charAt(bits & 15)).toString();
        } catch (IOException e) {
            return "000000";
        }
    }

    /** Connect text ScanActivity/DeviceConnectRunnable parse; the PIN check is local (PinConfirmListener). */
    static void printQr() throws UnsupportedEncodingException {
        log("QR text for the phone (pin is compared upper-cased on the phone): http://" + host + ":" + port
                + "/?type=0&devicename=" + URLEncoder.encode(name, "UTF-8") + "&iplist=" + host + "&port=" + port
                + "&ssid=" + URLEncoder.encode(ssid == null ? "" : ssid, "UTF-8") + "&pincode=" + pin);
    }

    // ================= payloads =================

    /** Keys and defaults of SettingsManager.initFunctionsList; advertisement follows its version rule. */
    static String functionsJson() {
        StringJoiner j = new StringJoiner(",", "{", "}");
        for (Map.Entry<String, Boolean> e : functions.entrySet()) j.add("\"" + e.getKey() + "\":" + e.getValue());
        return j.toString();
    }

    static void defaultFunctions() {
        for (String k : "ControlBall wirelessPhotograph wirelessTalk Controller MirrorReverse FilePush PhotoPush VideoPush switch_accept_manually local_log".split(" "))
            functions.put(k, true);
        functions.put("info_quality", false);
        functions.put("Annotation", true);
        functions.put("pauseScreen", true);
        functions.put("isSupportLoopAudioVideo", false);
        functions.put("advertisement", tvVersion <= 30 || tvVersion >= 10000);
    }

    /** SocketClientInfo (PacketBuffer, LE, 176 bytes): version, osType, osVersion[32], osName[64], appVersion, hidVersion, userName[64]. */
    static byte[] socketClientInfo() {
        byte[] b = new byte[176];
        putLe(b, 0, 1);
        putLe(b, 4, 3);
        putStr(b, 8, 32, "stand-in");
        putStr(b, 40, 64, name);
        putLe(b, 104, tvVersion);
        putLe(b, 108, 0);
        putStr(b, 112, 64, name);
        return b;
    }

    /** ScreenInfo (PacketBuffer, LE): version, osType, osVersion[32], osName[64], appVersion, hidVersion, screenMode, width, height, extraFlag. */
    static String screenInfo(byte[] p) {
        if (p.length < 128) return "(short: " + p.length + " bytes)";
        return "version=" + leInt(p, 0) + " osType=" + leInt(p, 4) + " osVersion='" + cStr(p, 8, 32) + "' osName='" + cStr(p, 40, 64)
                + "' appVersion=" + leInt(p, 104) + " hidVersion=" + leInt(p, 108) + " screenMode=" + leInt(p, 112)
                + " size=" + leInt(p, 116) + "x" + leInt(p, 120) + " extraFlag=" + leInt(p, 124);
    }

    static byte[] extraPayload(String kind, String value) {
        switch (kind) {
            case "int": return be(Integer.parseInt(value));
            case "str": return value.getBytes(StandardCharsets.UTF_8);
            case "hex": return HexFormat.of().parseHex(value);
            default: throw new IllegalArgumentException("--send kind must be int, str or hex");
        }
    }

    // ================= logging and byte helpers =================

    static String describe(int type, byte[] p) {
        StringBuilder b = new StringBuilder("type=" + type + " (0x" + Integer.toHexString(type) + ") len=" + p.length);
        if (p.length >= 4) {
            b.append(" be=").append(ints(p, true));
            if (LE_TYPES.contains(type)) b.append(" le=").append(ints(p, false));
        }
        if (p.length > 0) b.append(printable(p) ? " text=\"" + cut(text(p), 300) + "\"" : " hex=" + hex(p, 32));
        return b.toString();
    }

    static String ints(byte[] p, boolean bigEndian) {
        StringJoiner j = new StringJoiner(",", "[", p.length > 32 ? ",...]" : "]");
        for (int i = 0; i + 4 <= p.length && i < 32; i += 4) j.add(String.valueOf(bigEndian ? beInt(p, i) : leInt(p, i)));
        return j.toString();
    }

    static boolean printable(byte[] p) {
        String t = text(p);
        if (t.isEmpty() || t.contains("\uFFFD")) return false;
        for (char c : t.toCharArray()) if (c < 32 && c != '\n' && c != '\r' && c != '\t') return false;
        return true;
    }

    static String text(byte[] p) { return new String(p, StandardCharsets.UTF_8); }
    static String cut(String s, int n) { return s.length() > n ? s.substring(0, n) + "..." : s; }
    static String hex(byte[] p, int max) {
        return HexFormat.of().formatHex(p, 0, Math.min(p.length, max)) + (p.length > max ? "..." : "");
    }
    static int beInt(byte[] p, int o) {
        return p.length < o + 4 ? -1 : (p[o] & 255) << 24 | (p[o + 1] & 255) << 16 | (p[o + 2] & 255) << 8 | (p[o + 3] & 255);
    }
    static int leInt(byte[] p, int o) {
        return (p[o] & 255) | (p[o + 1] & 255) << 8 | (p[o + 2] & 255) << 16 | (p[o + 3] & 255) << 24;
    }
    static byte[] be(int... v) {
        byte[] b = new byte[v.length * 4];
        for (int i = 0; i < v.length; i++) for (int k = 0; k < 4; k++) b[i * 4 + k] = (byte) (v[i] >> (24 - 8 * k));
        return b;
    }
    static void putLe(byte[] b, int o, int v) { for (int k = 0; k < 4; k++) b[o + k] = (byte) (v >> (8 * k)); }
    static void putStr(byte[] b, int o, int len, String s) {
        byte[] t = s.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(t, 0, b, o, Math.min(t.length, len - 1));
    }
    static String cStr(byte[] b, int o, int len) {
        int n = 0;
        while (n < len && b[o + n] != 0) n++;
        return new String(b, o, n, StandardCharsets.UTF_8);
    }

    static synchronized void log(String s) {
        System.out.printf("%tT.%<tL %s%n", System.currentTimeMillis(), s);
        System.out.flush();
    }
    static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }
    static void sleep(long ms) {
        try { Thread.sleep(ms); } catch (InterruptedException ignored) { }
    }

    static void parseArgs(String[] a) {
        List<String> enable = new ArrayList<>(), disable = new ArrayList<>();
        for (int i = 0; i < a.length; i++) {
            String o = a[i];
            java.util.function.Supplier<String> v = () -> { throw new IllegalArgumentException(o + " needs a value"); };
            String val = i + 1 < a.length ? a[i + 1] : null;
            switch (o) {
                case "--no-aes": aes = false; continue;
                case "--confirm": confirm = true; continue;
                case "--once": once = true; continue;
                case "-h": case "--help":
                    System.out.println("usage: java TvReceiver.java [options]; see the comment at the top of the file");
                    System.exit(0);
            }
            if (val == null) v.get();
            i++;
            switch (o) {
                case "--host": host = val; break;
                case "--port": port = Integer.parseInt(val); break;
                case "--udp-host": udpHost = val; break;
                case "--udp-port": udpPort = Integer.parseInt(val); break;
                case "--name": name = val; break;
                case "--width": width = Integer.parseInt(val); break;
                case "--height": height = Integer.parseInt(val); break;
                case "--tv-version": tvVersion = Integer.parseInt(val); break;
                case "--rsa-bits": rsaBits = Integer.parseInt(val); break;
                case "--edition": edition = Integer.parseInt(val); break;
                case "--custom": custom = val; break;
                case "--protocol": protocol = Integer.parseInt(val); break;
                case "--pin": pin = val; break;
                case "--ssid": ssid = val; break;
                case "--screen-code": screenCode = val; break;
                case "--mac": mac = val; break;
                case "--ready-type": readyType = Integer.decode(val); break;
                case "--functions-type": functionsType = Integer.decode(val); break;
                case "--enable": enable.addAll(Arrays.asList(val.split(","))); break;
                case "--disable": disable.addAll(Arrays.asList(val.split(","))); break;
                case "--send": extraSends.add(val.split(":", 3)); break;
                case "--exit-after-seconds": exitAfter = Long.parseLong(val); break;
                default: throw new IllegalArgumentException("unknown option " + o);
            }
        }
        defaultFunctions();
        for (String k : enable) functions.put(k.trim(), true);
        for (String k : disable) functions.put(k.trim(), false);
    }
}
