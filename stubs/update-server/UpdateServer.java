/*
 * UpdateServer.java: a plain stand-in for the app's update server, which is not in this tree.
 * It is not the product's server; it answers only what the app's update code asks
 * (screen.share.app.features.update.ApiClient): GET {prefix}getversion?app_id=..&apptype=.. with
 * the version JSON the app reads as cn.synenia.jkf.utils.update.UpdateInfo, and GET {prefix}NAME
 * with the file NAME from the folder it is given (the APK the app then downloads).
 * Run it with the JDK alone:
 *
 *   java stubs/update-server/UpdateServer.java --dir FOLDER [--host 127.0.0.1] [--port 8077]
 *        [--prefix /tongping/] [--version N] [--apk NAME]
 *
 * The version JSON is FOLDER/version.json when that file exists; otherwise it is built from
 * --version (default 1) and --apk (default: the first *.apk in FOLDER):
 *   {"code":0,"version":"N","url":"http://HOST:PORT{prefix}NAME"}
 * Point the app at it with the setting "update_base_url" = http://HOST:PORT{prefix}
 * (SharedPreferences file "settingInfo"). Every request is printed on one line. Stop with Ctrl-C.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UpdateServer {
    static String host = "127.0.0.1", prefix = "/tongping/", version = "1", apk;
    static int port = 8077;
    static File dir;

    public static void main(String[] args) throws Exception {
        for (int i = 0; i < args.length; i++) {
            String v = i + 1 < args.length ? args[i + 1] : null;
            switch (args[i]) {
                case "--dir": dir = new File(v); i++; break;
                case "--host": host = v; i++; break;
                case "--port": port = Integer.parseInt(v); i++; break;
                case "--prefix": prefix = v.endsWith("/") ? v : v + "/"; i++; break;
                case "--version": version = v; i++; break;
                case "--apk": apk = v; i++; break;
                default: System.err.println("unknown option " + args[i]); System.exit(2);
            }
        }
        if (dir == null || !dir.isDirectory()) {
            System.err.println("--dir FOLDER is required");
            System.exit(2);
        }
        if (apk == null) {
            String[] apks = dir.list((d, n) -> n.endsWith(".apk"));
            apk = apks != null && apks.length > 0 ? apks[0] : "app.apk";
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext(prefix, UpdateServer::handle);
        server.start();
        System.out.println("update server on http://" + host + ":" + server.getAddress().getPort() + prefix
                + " serving " + dir.getAbsolutePath());
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
        String name = path.substring(prefix.length());
        if (name.equals("getversion")) {
            File json = new File(dir, "version.json");
            byte[] body = json.isFile() ? Files.readAllBytes(json.toPath())
                    : ("{\"code\":0,\"version\":\"" + version + "\",\"url\":\"http://" + host + ":"
                    + ex.getLocalAddress().getPort() + prefix + apk + "\"}").getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/json", body);
            return;
        }
        File f = new File(dir, name);
        if (name.isEmpty() || name.contains("/") || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(f.toPath()));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        System.out.println("  -> " + code + " " + body.length + " bytes");
    }
}
