/*
 * TvReceiver.java: a plain stand-in for the TV receiver program, which is not in this tree.
 * It is not the product's receiver; it is written only from what the phone app's code sends and
 * waits for. Run it with the JDK alone:
 *
 *   java stubs/tv-receiver/TvReceiver.java [--host 127.0.0.1] [--port 6666] [--udp-port 6666]
 *        [--udp-host 0.0.0.0] [--name "TV stand-in"] [--width 1920] [--height 1080]
 *        [--tv-version 80] [--enable ControlBall,Annotation] [--disable advertisement]
 *        [--no-aes] [--edition N] [--custom TEXT] [--protocol N] [--confirm] [--pin CODE]
 *        [--ssid SSID] [--screen-code auto|CODE]
 *        [--stream-seconds 3] [--screen-audio] [--talk-unsupported]
 *        [--exit-after-seconds N] [--invite-after-seconds N] [--volume 30] [--share PATH[,PATH]]
 *        [--send-file PATH] [--push-screen-after-seconds N] [--screen-fail CODE]
 *   java stubs/tv-receiver/TvReceiver.java --probe HOST:PORT
 *        (sends one discovery probe to a phone running its own DiscoveryServer, e.g. while its
 *        settings screen is open, prints the reply and exits; see probe())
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
 * Handshake (TV side, see handshake()): 3 client info, 5 version, 17 screen info (TcpModule keeps
 * it as MyApplication.commonConfig, which a connect by screen code waits for), [36864 edition,
 * 36865 custom, 37121 protocol], 36867 AES switch + RSA key -> phone 36868 key | 36869 declined,
 * 36875 functions JSON, 6 input allowed (1) and 4101 speaker role granted (the TV screen's tools,
 * touches and keys), [36870 with --pin], 14 ready -> phone 36877 address text
 * and 36876 height,width. With --confirm, 16 (SocketClientInfo) replaces 14 -> phone 28677 then
 * 17 (ScreenInfo, OK) or 37126 (Cancel).
 * Floating ball (see users()): after the handshake, when ControlBall is on, it sends the connected
 * users (4102, a JSON array of ConnectedUser: client, clientMode, name, share, lock, speaker,
 * reverseMirroring; [--users JSON|none] replaces the default three or sends none) and prints each
 * per-user command the panel sends (4112 disconnect, 4113 lock, 4114 speaker, 0x9012 reverse
 * control, 0x9013 cast, 0x9014 stop cast) and the panel switches (0x9011 connect switch, 4105
 * checkbox).
 * Remote control (controllerReplies()): prints each key, mouse, touch and text message; answers the
 * app-list request (16398) with a list it builds and the volume request/set (16395/16397) with its
 * volume (16404, percent; --volume sets the start value).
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
    static final int READY = 14;               // TV: TcpModule case 14 -> messageProcessor.onPrepared (FirstDeviceAdapter opens the main screen)
    static final int CONFIRM_REQUEST = 16;     // TV: case 16 -> onRawData(data,len) = adapter onConfirmRequest (SocketClientInfo, 176 bytes LE)
    static final int SCREEN_INFO = 17;         // phone: ClientModeDialogCallback.onOk sends ScreenInfo (128 bytes LE)
    static final int RESOLUTION = 8193;        // TV: case 8193 -> the open screen's onEvent(session, w, h), else the main screen's onFrame
    static final int INPUT = 6;                // TV: case 6 -> onIntEvent (1: the phone may send input)
    static final int SPEAKER_GRANT = 4101;     // TV: case 4101 -> speaker processor onOpen, TV screen onSpeakerChanged(true)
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
    static Integer edition, protocol;
    static boolean aes = true, confirm;
    static long exitAfter = 0;
    static final Map<String, Boolean> functions = new LinkedHashMap<>();

    static KeyPair rsa;
    static volatile boolean running = true;
    static final List<Closeable> toClose = new CopyOnWriteArrayList<>();
    static final CountDownLatch done = new CountDownLatch(1);

    public static void main(String[] args) throws Exception {
        parseArgs(args);
        if (probe != null) { System.exit(probe() ? 0 : 1); }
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
        printQr();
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
        volatile boolean streaming;   // TV screen stream running (installScreenReplies)
        int frame;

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
        installScreenReplies();
        mirrorReplies();
        controllerReplies();
        mediaReplies();
        users();
    }

    // ---- media cast (PhotoPlayActivity, AudioVideoPlayActivity, FileActivity): the phone serves the file over HTTP ----
    static volatile boolean mediaPlaying;      // the cast audio/video plays (8453 from either side)
    static volatile int mediaPosition;         // its position in ms (8452)
    static volatile int mediaSerial;           // bumped by each play/stop, ends the previous progress loop

    /** 8449 play JSON {fileId,fileName,url,fileType,indexVersion}: fetch url/fileId, answer 8457 (8458 on failure). */
    static void mediaReplies() {
        REPLIES.put(8449, (s, p) -> {
            String json = text(p);
            String url = jsonField(json, "url") + "/" + jsonField(json, "fileId");
            int type = Integer.parseInt(jsonField(json, "fileType"));
            log("   play '" + jsonField(json, "fileName") + "' type " + type + " (3000 video, 3001 audio, 3002 photo, 3004 document): GET " + url);
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(10000);
                long size = 0;
                try (InputStream in = c.getInputStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) size += n;
                }
                log("   fetched " + size + " bytes, HTTP " + c.getResponseCode() + ", type " + c.getContentType());
                s.send(8457, null);
            } catch (IOException e) {
                log("   fetch failed: " + e);
                s.send(8458, null);
                return;
            }
            if (type == 3000 || type == 3001) {
                int serial = ++mediaSerial;
                mediaPosition = 0;
                mediaPlaying = true;
                s.send(8453, be(1));
                daemon(() -> {
                    while (running && serial == mediaSerial) {
                        sleep(1000);
                        if (serial != mediaSerial || !mediaPlaying) continue;
                        mediaPosition += 1000;
                        try { s.send(8452, be(mediaPosition)); } catch (IOException e) { return; }
                    }
                });
            }
        });
        REPLIES.put(8450, (s, p) -> { mediaSerial++; mediaPlaying = false; log("   stop playing"); });
        REPLIES.put(8451, (s, p) -> log("   photo page " + beInt(p, 0)));
        REPLIES.put(8452, (s, p) -> { mediaPosition = beInt(p, 0); log("   seek to " + mediaPosition + " ms"); });
        REPLIES.put(8453, (s, p) -> {
            mediaPlaying = beInt(p, 0) == 1;
            log("   " + (mediaPlaying ? "play" : "pause"));
            s.send(8453, be(mediaPlaying ? 1 : 0));
        });
        REPLIES.put(8454, (s, p) -> log("   " + (beInt(p, 0) == 1 ? "next" : "previous")));
        REPLIES.put(8456, (s, p) -> log("   rotate photo to " + beInt(p, 0) + " degrees"));
        REPLIES.put(40961, (s, p) -> log("   loop " + (beInt(p, 0) == 1 ? "on" : "off")));
    }

    /** --share PATH[,PATH]: files the TV shares with the phone (FileShareDialog on the phone's main screen). */
    static final List<String> shareFiles = new ArrayList<>();
    /** --send-file PATH: one file the TV sends to the phone (8449), which downloads it and offers to open it. */
    static String sendFile;

    /**
     * 3 s after the handshake, once the phone's main screen is up: serves the files at /fileshare/<id> and offers their
     * index (8460, FileShareIndex JSON); the phone answers 36871 (count, then GETs each) or 36872.
     */
    static void offerFiles(Session s) {
        sleep(3000);
        try {
            String base = "http://" + host + ":" + screenshotServer() + "/fileshare";
            StringJoiner files = new StringJoiner(",");
            for (int id = 0; id < shareFiles.size(); id++) {
                File f = new File(shareFiles.get(id));
                shots.put("/fileshare/" + id, java.nio.file.Files.readAllBytes(f.toPath()));
                files.add("{\"id\":" + id + ",\"name\":\"" + f.getName() + "\",\"size\":" + f.length() + "}");
            }
            REPLIES.put(36871, (x, p) -> log("   phone accepts the shared files (" + beInt(p, 0) + ")"));
            REPLIES.put(36872, (x, p) -> log("   phone declined the shared files"));
            if (!shareFiles.isEmpty()) s.send(8460, ("{\"version\":1,\"url\":\"" + base + "\",\"files\":[" + files + "]}").getBytes(StandardCharsets.UTF_8));
            if (sendFile != null) {                        // 8449: one file; the phone GETs url/fileId, then offers to open it
                File f = new File(sendFile);
                shots.put("/fileshare/" + shareFiles.size(), java.nio.file.Files.readAllBytes(f.toPath()));
                REPLIES.put(8457, (x, p) -> log("   phone opened the file"));
                REPLIES.put(8458, (x, p) -> log("   phone could not open the file"));
                s.send(8449, ("{\"fileId\":" + shareFiles.size() + ",\"fileName\":\"" + f.getName() + "\",\"url\":\"" + base + "\"}")
                        .getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            log("   cannot offer files: " + e);
        }
    }

    /** A top-level string or number field of a flat JSON object (enough for the play message). */
    static String jsonField(String json, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("\"" + name + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9]+)").matcher(json);
        if (!m.find()) return "";
        return m.group(2) != null ? m.group(2).replace("\\/", "/") : m.group(1);
    }

    // ---- remote control (ControllerActivity, its five pages, RemoteInputActivity, the phone's volume keys) ----
    static int volume = 30;                    // --volume: the TV's volume in percent
    static final String[][] APPS = {{"Video", "tv.standin.video"}, {"Music", "tv.standin.music"},
            {"Browser", "tv.standin.browser"}, {"Settings", "tv.standin.settings"}, {"Files", "tv.standin.files"}};

    /** What the controller sends; the TV's answers: 16398 app list JSON, 16404 its volume. */
    static void controllerReplies() {
        REPLIES.put(16385, (s, p) -> log("   key " + beInt(p, 0)));
        REPLIES.put(16386, (s, p) -> log("   mouse button down"));
        REPLIES.put(16387, (s, p) -> log("   mouse move dx=" + beInt(p, 0) + " dy=" + beInt(p, 4)));
        REPLIES.put(16388, (s, p) -> log("   mouse click"));
        REPLIES.put(16389, (s, p) -> log("   mouse button up"));
        REPLIES.put(16640, (s, p) -> log("   release all " + ints(p, true)));
        REPLIES.put(16390, (s, p) -> log("   text '" + text(p) + "'"));
        REPLIES.put(16391, (s, p) -> log("   controller pad " + beInt(p, 0) + "x" + beInt(p, 4)));
        String[] touch = {"down", "move", "up"};
        for (int t = 16392; t <= 16394; t++) {
            String what = touch[t - 16392];
            REPLIES.put(t, (s, p) -> log("   touch " + what + " x=" + beInt(p, 0) + " y=" + beInt(p, 4)
                    + " index=" + beInt(p, 8) + " id=" + beInt(p, 12)));
        }
        REPLIES.put(16395, (s, p) -> s.send(16404, be(volume)));   // volume request -> ControllerVolumeTask
        REPLIES.put(16397, (s, p) -> {                             // set volume (percent)
            volume = Math.max(0, Math.min(100, beInt(p, 0)));
            log("   volume set to " + volume + "%");
            s.send(16404, be(volume));
        });
        REPLIES.put(16398, (s, p) -> {                             // app list request -> AppListTask, "action_app"
            StringJoiner apps = new StringJoiner(",", "{\"apps\":[", "]}");
            for (String[] a : APPS) apps.add("{\"name\":\"" + a[0] + "\",\"packageName\":\"" + a[1]
                    + "\",\"url\":\"http://" + host + ":" + port + "/icon/" + a[1] + ".png\"}");
            s.send(16398, apps.toString().getBytes(StandardCharsets.UTF_8));
        });
        REPLIES.put(16399, (s, p) -> log("   open app '" + text(p) + "'"));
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
            s.send(SCREEN_INFO, screenInfoPayload());          // case 17 -> MyApplication.commonConfig (code connect waits for it)
            if (edition != null) s.send(EDITION, be(edition));
            if (custom != null) s.send(TV_CUSTOM, custom.getBytes(StandardCharsets.UTF_8));
            if (protocol != null) s.send(PROTOCOL, be(protocol));
            // onBytesFlag: bytes 0-3 = switch (readInt == 1), bytes 4.. = public key, stored Base64.
            byte[] key = rsa.getPublic().getEncoded();
            byte[] payload = Arrays.copyOf(be(aes ? 1 : 0), 4 + key.length);
            System.arraycopy(key, 0, payload, 4, key.length);
            s.send(AES_SWITCH, payload);
            if (s.await(3000, AES_KEY, AES_DECLINED) == null) log("   no AES reply (0x9004/0x9005) within 3 s");
            s.send(FUNCTIONS, functionsJson().getBytes(StandardCharsets.UTF_8)); // onDataIn -> setFunctionList, setFunctionReady(true)
            s.send(INPUT, be(1));                              // onIntEvent -> setUinput(true): the phone may control this TV
            s.send(SPEAKER_GRANT, null);                       // speaker processor onOpen -> setSpeaker(true)
            if (pin != null) s.send(PIN_REQUEST, null);        // routed to onRequestPin; nothing in the tree answers it
            if (confirm) {
                // Inbound-style path: onConfirmRequest -> 0x7005(5), dialog; OK sends 17, Cancel 37126.
                s.send(CONFIRM_REQUEST, socketClientInfo());
                Integer t = s.await(60000, SCREEN_INFO, CONFIRM_CANCEL);
                log(t == null ? "   no answer to the confirm dialog" : t == SCREEN_INFO ? "   phone accepted" : "   phone refused");
                return;
            }
            s.send(READY, null);                               // onPrepared -> phone sends 36877 and 36876
            if (s.await(3000, PHONE_RESOLUTION) != null) log("   handshake done: phone is prepared");
            else log("   phone did not answer ready with its resolution (36876) within 3 s");
            if (inviteAfter >= 0) daemon(() -> sendAfter(s, inviteAfter, "inviting the phone to share its screen (12, 1)", 12, be(1)));
            if (pushScreenAfter >= 0) daemon(() -> sendAfter(s, pushScreenAfter,
                    "pushing this screen to the phone (8193, " + streamW + "x" + streamH + ")", RESOLUTION, be(streamW, streamH)));
            if (!shareFiles.isEmpty() || sendFile != null) daemon(() -> offerFiles(s));
            if (Boolean.TRUE.equals(functions.get("ControlBall")) && !"none".equals(users))
                s.send(USERS, users.getBytes(StandardCharsets.UTF_8)); // speaker processor onInfo -> ConnectedUserManager.setUsers
        } catch (Exception e) {
            if (running) log("handshake stopped: " + e);
        }
    }

    // ---- floating ball: connected users and the per-user commands ----
    static final int USERS = 4102;
    static String users = "[{\"client\":101,\"clientMode\":5,\"name\":\"Phone A\",\"share\":true,\"lock\":false,\"speaker\":false,\"reverseMirroring\":false},"
            + "{\"client\":102,\"clientMode\":1,\"name\":\"Laptop B\",\"share\":false,\"lock\":false,\"speaker\":false,\"reverseMirroring\":false},"
            + "{\"client\":103,\"clientMode\":10,\"name\":\"Miracast C\",\"share\":true,\"lock\":false,\"speaker\":false,\"reverseMirroring\":false}]";

    static void users() {
        String[][] perUser = {{"4112", "disconnect"}, {"4113", "lock"}, {"4114", "speaker"}, {"36882", "reverse control"},
                {"36883", "cast"}, {"36884", "stop cast"}};
        for (String[] c : perUser)
            REPLIES.put(Integer.parseInt(c[0]), (s, p) -> log("   user command: " + c[1] + " client=" + beLong(p, 0)
                    + (p.length >= 12 ? " flag=" + beInt(p, 8) : "")));
        REPLIES.put(0x9011, (s, p) -> log("   panel: connect switch " + beInt(p, 0)));
        REPLIES.put(4105, (s, p) -> log("   panel: checkbox (mirrorSplitType) " + beInt(p, 0)));
    }

    static long beLong(byte[] p, int o) {
        return p.length < o + 8 ? -1 : (long) beInt(p, o) << 32 | beInt(p, o + 4) & 0xffffffffL;
    }

    /** 0x9004: the phone's AES key, RSA-encrypted (RSA/ECB/PKCS1Padding, AesRsaKeyManager) with our public key. */
    static void onAesKey(Session s, byte[] p) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            s.aesKey = c.doFinal(p);
            log("   AES key (" + s.aesKey.length + " bytes): " + hex(s.aesKey, 64)
                    + (printable(s.aesKey) ? " text '" + text(s.aesKey) + "'" : ""));
        } catch (GeneralSecurityException e) {
            log("   0x9004 payload is not RSA-encrypted with our key: " + e);
        }
    }

    // ================= the phone mirroring its screen here; invitation =================
    // The phone's ScreenService sends 8193 (width, height, 0, 0, 1) when mirroring starts, then
    // H.264 Annex-B buffers as 8194 (the first one SPS+PPS), nothing while paused, 8199 on stop.
    // --invite-after-seconds N: N s after the handshake the stand-in sends 12 (share state) int 1,
    // the invitation to share the phone's screen; the phone answers 12 int 1 (accept, then mirrors)
    // or 0 (declined or no answer in 15 s).
    static int inviteAfter = -1;

    static void mirrorReplies() {
        REPLIES.put(8193, (s, p) -> log("   mirroring: phone video size " + beInt(p, 0) + "x" + beInt(p, 4) + " " + ints(p, true)));
        REPLIES.put(8194, (s, p) -> {
            boolean sps = p.length > 4 && (p[4] & 31) == 7 && p[0] == 0 && p[1] == 0 && p[2] == 0 && p[3] == 1;
            log("   mirroring: frame " + p.length + " bytes" + (sps ? " (SPS first)" : ""));
        });
        REPLIES.put(12, (s, p) -> log("   invitation answer: " + (beInt(p, 0) == 1 ? "accepted" : "declined")));
    }

    /**
     * N s after the handshake, one message: the invitation (12, 1) or, with
     * --push-screen-after-seconds, this TV's screen pushed to the phone (8193; the phone opens its
     * display, then asks 8).
     */
    static void sendAfter(Session s, int seconds, String what, int type, byte[] payload) {
        sleep(seconds * 1000L);
        try {
            log("   " + what);
            s.send(type, payload);
        } catch (IOException e) {
            log("   not sent: " + e.getMessage());
        }
    }

    // ================= TV screen, the phone as a display, screenshot, talk =================
    // The phone's TvScreenActivity sends 8 (start) from AudioStartDelayTask: the stand-in answers
    // with the stream size (8193, w,h BE) and, 500 ms later, a short H.264 Annex-B stream (8194):
    // the first packet SPS+PPS+IDR, then IDR frames, 10 a second for --stream-seconds. 18 (resend)
    // gets the SPS-first packet again; 9 or 8201 stops. With --screen-fail CODE it answers 8 with 10
    // (CODE) instead, the failure the phone shows as a tip (1: the screen is taken). With
    // --push-screen-after-seconds N it pushes its screen to the phone N s after the handshake
    // (8193 while no TV screen is open): the phone opens MobileScreenActivity, which asks 8. With
    // --screen-audio it also sends AAC/ADTS silence (8195), which MobileScreenActivity plays. The
    // stream is generated here: I_PCM macroblocks of a moving grey-level pattern (no encoder needed).
    static int streamW = 320, streamH = 192, streamSeconds = 3, pushScreenAfter = -1;
    static Integer screenFail;
    static boolean screenAudio, talkUnsupported;
    static final Map<Session, long[]> talkAudio = new ConcurrentHashMap<>();

    static void installScreenReplies() {
        REPLIES.put(8, (s, p) -> {
            log("   TV screen: phone asks to start the stream");
            if (screenFail == null) startStream(s);
            else s.send(10, be(screenFail));                   // case 10 -> onCode: the failure tip
        });
        REPLIES.put(9, (s, p) -> { log("   TV screen: phone stops the stream (9)"); s.streaming = false; });
        REPLIES.put(8201, (s, p) -> { log("   TV screen: phone stops the stream (8201)"); s.streaming = false; });
        REPLIES.put(18, (s, p) -> { log("   TV screen: phone asks to resend (18): SPS-first packet again"); s.send(8194, h264Packet(true, s.frame++)); });
        // Keys (16385), the view size (16391) and touches (16392-16394) are logged by the
        // controller's replies in installReplies.
        String[] touch = {"down", "move", "up"};
        for (int i = 0; i < 3; i++) {
            String what = touch[i];
            REPLIES.put(28674 + i, (s, p) -> log("   annotation " + what + " x=" + beInt(p, 0) + " y=" + beInt(p, 4) + " index=" + beInt(p, 8) + " pointer=" + beInt(p, 12)));
        }
        REPLIES.put(28672, (s, p) -> log("   annotation mode " + (beInt(p, 0) == 1 ? "on" : "off (touch)")));
        REPLIES.put(28673, (s, p) -> log("   annotation cleared"));
        REPLIES.put(20480, TvReceiver::screenshot);
        // Wireless talk: 24576 starts a turn, 24577 ends it; 8195 carries the microphone PCM; 8202
        // the phone's orientation; 8203 the camera header (w, h, 2, 0, 1); 8194 camera frames.
        REPLIES.put(24576, (s, p) -> {
            log("   talk start");
            talkAudio.put(s, new long[2]);
            if (talkUnsupported) s.send(24579, null);
        });
        REPLIES.put(24577, (s, p) -> {
            long[] a = talkAudio.remove(s);
            log("   talk stop" + (a == null ? "" : ": " + a[0] + " audio messages, " + a[1] + " bytes"));
        });
        REPLIES.put(24578, (s, p) -> log("   talk code " + beInt(p, 0)));
        REPLIES.put(8195, (s, p) -> {
            long[] a = talkAudio.get(s);
            if (a != null) { a[0]++; a[1] += p.length; }
            if (a == null || a[0] % 50 == 1) log("   audio " + p.length + " bytes" + (a == null ? "" : " (talk total " + a[1] + ")"));
        });
        REPLIES.put(8202, (s, p) -> log("   phone orientation " + beInt(p, 0)));
        REPLIES.put(8203, (s, p) -> log("   camera header " + beInt(p, 0) + "x" + beInt(p, 4) + " " + ints(p, true)));
        REPLIES.put(8199, (s, p) -> log("   phone ends the camera stream / talk / mirroring (8199)"));
    }

    static void startStream(Session s) throws IOException {
        s.send(RESOLUTION, be(streamW, streamH));
        if (s.streaming) return;
        s.streaming = true;
        daemon(() -> {
            sleep(500);
            try {
                long end = System.currentTimeMillis() + streamSeconds * 1000L;
                boolean first = true;
                while (s.streaming && running && System.currentTimeMillis() < end) {
                    s.send(8194, h264Packet(first, s.frame++));
                    if (screenAudio) s.send(8195, adtsSilence());
                    first = false;
                    sleep(100);
                }
                log("   TV screen: sent " + s.frame + " video packets");
            } catch (IOException e) {
                log("   TV screen stream ended: " + e.getMessage());
            }
            s.streaming = false;
        });
    }

    /** One AAC-LC frame of silence (mono, 44.1 kHz) behind a 7-byte ADTS header. */
    static byte[] adtsSilence() {
        byte[] raw = {0x21, 0x10, 0x04, 0x60, (byte) 0x8c, 0x1c};
        int len = raw.length + 7;
        byte[] b = new byte[len];
        b[0] = (byte) 0xFF; b[1] = (byte) 0xF1;                // sync, MPEG-4, no CRC
        b[2] = (byte) ((1 << 6) | (4 << 2));                    // AAC LC, 44100 Hz, channel bit 0
        b[3] = (byte) ((1 << 6) | (len >> 11));                 // 1 channel
        b[4] = (byte) (len >> 3);
        b[5] = (byte) (((len & 7) << 5) | 0x1F);
        b[6] = (byte) 0xFC;
        System.arraycopy(raw, 0, b, 7, raw.length);
        return b;
    }

    // ---- a tiny H.264 baseline writer: SPS, PPS and IDR slices of I_PCM macroblocks ----
    static final class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int cur, n;
        void u(int bits, int v) { for (int i = bits - 1; i >= 0; i--) bit(v >> i & 1); }
        void bit(int b) { cur = cur << 1 | b; if (++n == 8) { out.write(cur); cur = n = 0; } }
        void ue(int v) { int x = v + 1, len = 32 - Integer.numberOfLeadingZeros(x); u(len - 1, 0); u(len, x); }
        void se(int v) { ue(v <= 0 ? -2 * v : 2 * v - 1); }
        void align() { while (n != 0) bit(0); }
        byte[] trailing() { bit(1); align(); return out.toByteArray(); }
    }

    /** Start code, NAL header, then the RBSP with emulation-prevention bytes. */
    static void nal(ByteArrayOutputStream o, int refIdc, int type, byte[] rbsp) {
        o.writeBytes(new byte[]{0, 0, 0, 1, (byte) (refIdc << 5 | type)});
        int zeros = 0;
        for (byte b : rbsp) {
            if (zeros >= 2 && (b & 255) <= 3) { o.write(3); zeros = 0; }
            o.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
    }

    static byte[] h264Packet(boolean withSps, int frame) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        int mbW = streamW / 16, mbH = streamH / 16;
        if (withSps) {
            Bits sps = new Bits();
            sps.u(8, 66); sps.u(8, 0); sps.u(8, 30);           // baseline, level 3.0
            sps.ue(0); sps.ue(0); sps.ue(2); sps.ue(1); sps.u(1, 0);
            sps.ue(mbW - 1); sps.ue(mbH - 1);
            sps.u(1, 1); sps.u(1, 1); sps.u(1, 0); sps.u(1, 0); // frame_mbs_only, direct_8x8, no crop, no VUI
            nal(o, 3, 7, sps.trailing());
            Bits pps = new Bits();
            pps.ue(0); pps.ue(0); pps.u(1, 0); pps.u(1, 0); pps.ue(0); pps.ue(0); pps.ue(0);
            pps.u(1, 0); pps.u(2, 0); pps.se(0); pps.se(0); pps.se(0);
            pps.u(1, 1); pps.u(1, 0); pps.u(1, 0);
            nal(o, 3, 8, pps.trailing());
        }
        Bits sl = new Bits();
        sl.ue(0); sl.ue(7); sl.ue(0); sl.u(4, 0); sl.ue(frame & 1); // first_mb, I, pps 0, frame_num, idr_pic_id
        sl.u(1, 0); sl.u(1, 0); sl.se(0); sl.ue(1);                 // ref marking, qp delta, no deblocking
        for (int mb = 0; mb < mbW * mbH; mb++) {
            sl.ue(25);                                              // I_PCM
            sl.align();
            int luma = 40 + ((mb % mbW + mb / mbW + frame) * 12) % 180; // never 0: no start-code patterns
            for (int i = 0; i < 256; i++) sl.u(8, luma);
            for (int i = 0; i < 128; i++) sl.u(8, 128);
        }
        nal(o, 3, 5, sl.trailing());
        return o.toByteArray();
    }

    /** 20480: makes a PNG of the "TV screen", serves it over HTTP and offers it with 20481 (JSON url). */
    static void screenshot(Session s, byte[] p) throws Exception {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(320, 180, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(30, 60, 120));
        g.fillRect(0, 0, 320, 180);
        g.setColor(java.awt.Color.WHITE);
        g.drawString(name + " " + new Date(), 10, 90);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        String file = "screenshot_" + System.currentTimeMillis() + ".png";
        int httpPort = screenshotServer();
        shots.put("/" + file, png.toByteArray());
        String url = "http://" + host + ":" + httpPort + "/" + file;
        log("   screenshot " + png.size() + " bytes at " + url);
        s.send(20481, ("{\"fileId\":1,\"fileName\":\"" + file + "\",\"url\":\"" + url + "\",\"fileType\":1}").getBytes(StandardCharsets.UTF_8));
    }

    static final Map<String, byte[]> shots = new ConcurrentHashMap<>();
    static com.sun.net.httpserver.HttpServer http;

    static synchronized int screenshotServer() throws IOException {
        if (http == null) {
            http = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress(host, 0), 0);
            http.createContext("/", ex -> {
                byte[] body = shots.get(ex.getRequestURI().getPath());
                log("http " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + (body == null ? 404 : 200));
                ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) ex.getResponseBody().write(body);
                ex.close();
            });
            http.start();
            toClose.add(() -> http.stop(0));
        }
        return http.getAddress().getPort();
    }

    // ================= UDP discovery (DeviceSearcher <-> DiscoveryServer) =================

    static String probe;

    /** --probe HOST:PORT: DeviceSearcher's probe ('$', 16, int32 LE 1, 19) to the phone's DiscoveryServer; prints "name&MAC". */
    static boolean probe() throws IOException {
        String[] hp = probe.split(":");
        try (DatagramSocket d = new DatagramSocket(new InetSocketAddress(host, 0))) {
            byte[] q = {36, 16, 1, 0, 0, 0, 19};
            d.send(new DatagramPacket(q, q.length, new InetSocketAddress(hp[0], Integer.parseInt(hp[1]))));
            log("udp -> " + probe + " " + hex(q, 32));
            d.setSoTimeout(3000);
            byte[] buf = new byte[1024];
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                d.receive(p);
            } catch (SocketTimeoutException e) {
                log("no discovery reply from " + probe);
                return false;
            }
            byte[] r = Arrays.copyOfRange(p.getData(), p.getOffset(), p.getOffset() + p.getLength());
            boolean ok = r.length >= 3 && r[0] == 36 && r[1] == 19 && r.length >= 3 + (r[2] & 255);
            log("udp <- " + p.getSocketAddress() + " " + hex(r, 64) + (ok ? " device '" + new String(r, 3, r[2] & 255, StandardCharsets.UTF_8) + "'" : " (not a discovery reply)"));
            return ok;
        }
    }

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
        // The phone connects by it only when ssid is the Wi-Fi it is on (--ssid); else it joins that Wi-Fi first.
        log("QR text for the phone: http://" + host + ":" + port
                + "/?type=0&devicename=" + URLEncoder.encode(name, "UTF-8") + "&iplist=" + host + "&port=" + port
                + "&ssid=" + URLEncoder.encode(ssid == null ? "" : ssid, "UTF-8") + (pin != null ? "&pincode=" + pin : ""));
        log("NFC text for the phone: " + (ssid == null ? "" : ssid) + "\\n<password>\\n" + host);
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

    /** The TV's own ScreenInfo (layout below); appVersion 102 (above 102 the phone reports low performance). */
    static byte[] screenInfoPayload() {
        byte[] b = new byte[128];
        putLe(b, 0, 1);
        putLe(b, 4, 3);
        putStr(b, 8, 32, "stand-in");
        putStr(b, 40, 64, name);
        putLe(b, 104, 102);
        putLe(b, 116, width);
        putLe(b, 120, height);
        return b;
    }

    /** ScreenInfo (PacketBuffer, LE): version, osType, osVersion[32], osName[64], appVersion, hidVersion, screenMode, width, height, extraFlag. */
    static String screenInfo(byte[] p) {
        if (p.length < 128) return "(short: " + p.length + " bytes)";
        return "version=" + leInt(p, 0) + " osType=" + leInt(p, 4) + " osVersion='" + cStr(p, 8, 32) + "' osName='" + cStr(p, 40, 64)
                + "' appVersion=" + leInt(p, 104) + " hidVersion=" + leInt(p, 108) + " screenMode=" + leInt(p, 112)
                + " size=" + leInt(p, 116) + "x" + leInt(p, 120) + " extraFlag=" + leInt(p, 124);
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
                case "--screen-audio": screenAudio = true; continue;
                case "--talk-unsupported": talkUnsupported = true; continue;
                case "-h": case "--help":
                    System.out.println("usage: java TvReceiver.java [options]; see the comment at the top of the file");
                    System.exit(0);
            }
            if (val == null) v.get();
            i++;
            switch (o) {
                case "--host": host = val; break;
                case "--probe": probe = val; break;
                case "--invite-after-seconds": inviteAfter = Integer.parseInt(val); break;
                case "--push-screen-after-seconds": pushScreenAfter = Integer.parseInt(val); break;
                case "--screen-fail": screenFail = Integer.parseInt(val); break;
                case "--port": port = Integer.parseInt(val); break;
                case "--udp-host": udpHost = val; break;
                case "--udp-port": udpPort = Integer.parseInt(val); break;
                case "--name": name = val; break;
                case "--users": users = val; break;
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
                case "--enable": enable.addAll(Arrays.asList(val.split(","))); break;
                case "--disable": disable.addAll(Arrays.asList(val.split(","))); break;
                case "--exit-after-seconds": exitAfter = Long.parseLong(val); break;
                case "--stream-seconds": streamSeconds = Integer.parseInt(val); break;
                case "--volume": volume = Integer.parseInt(val); break;
                case "--share": shareFiles.addAll(Arrays.asList(val.split(","))); break;
                case "--send-file": sendFile = val; break;
                default: throw new IllegalArgumentException("unknown option " + o);
            }
        }
        defaultFunctions();
        for (String k : enable) functions.put(k.trim(), true);
        for (String k : disable) functions.put(k.trim(), false);
    }
}
