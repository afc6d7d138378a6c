/*
 * Requests can reach serve as soon as the constructor starts listenThread, so a subclass's serve
 * must not rely on fields it assigns after super(port). handle reads only the request line and
 * headers, splits off and decodes the query, then passes everything to serve. Response comes in
 * three forms (fixed text, a file with optional byte range, or a stream of unknown length), and
 * send writes the status line, headers and body the same way for each.
 */
package screen.app.feature.common.http;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

import AdSdk.log.core.AdLog;

/**
 * A small HTTP/1.0 server: listenThread accepts connections on port, each request is parsed on a
 * thread of its own and answered with what serve returns (404 when it returns nothing), then the
 * connection closes. Closing serverSocket ends listenThread.
 */
public abstract class HttpServer {
    public final int port;
    public final ServerSocket serverSocket;
    public final Thread listenThread;

    public HttpServer(int port) throws IOException {
        this.port = port;
        // Binding fails with IOException if the port is in use; the constructor then throws and no
        // thread is started.
        serverSocket = new ServerSocket(port);
        listenThread = new Thread(this::listen, "HttpServer-" + port);
        listenThread.setDaemon(true);
        listenThread.start();
    }

    /**
     * @param uri    the decoded path, without the query
     * @param header request headers, names in lower case
     * @param parms  query parameters
     * @param files  uploaded files (none: only the request line and headers are read)
     */
    public abstract Response serve(String uri, String method, Properties header, Properties parms, Properties files);

    public final void listen() {
        try {
            while (true) {
                // accept blocks until a client connects; closing serverSocket makes it throw,
                // which ends the loop.
                Socket socket = serverSocket.accept();
                // Each connection gets its own thread, with no limit on how many run at once.
                Thread thread = new Thread(() -> handle(socket), "HttpSession-" + port);
                thread.setDaemon(true);
                thread.start();
            }
        } catch (IOException e) {
            // serverSocket was closed
        }
    }

    public final void handle(Socket socket) {
        try (Socket s = socket) {
            // ISO-8859-1 maps each byte to one char, so header bytes pass through unchanged.
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = in.readLine();
            // The client closed the connection without sending anything.
            if (requestLine == null) return;
            // For example "GET /a%20b?x=1 HTTP/1.0" gives method GET and uri "/a%20b?x=1"; the
            // protocol version is ignored.
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                new Response("400 Bad Request", "text/plain", "BAD REQUEST").send(s.getOutputStream());
                return;
            }
            String method = parts[0];
            String uri = parts[1];
            Properties parms = new Properties();
            int query = uri.indexOf('?');
            if (query >= 0) {
                for (String pair : uri.substring(query + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    // Pairs with no '=' or an empty name are dropped: "x=1&y&=2" keeps only x. A
                    // repeated name keeps its last value.
                    if (eq > 0) {
                        parms.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
                uri = uri.substring(0, query);
            }
            Properties header = new Properties();
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    // Names are lower-cased so lookups such as "range" match any spelling; a
                    // repeated header keeps its last value.
                    header.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            Response response = serve(decode(uri), method, header, parms, new Properties());
            if (response == null) {
                // The message shows the path still URL-encoded.
                response = new Response("404 Not Found", "text/plain", "URI " + uri + " NOT FOUND");
            }
            response.send(s.getOutputStream());
        } catch (Exception e) {
            AdLog.error("An unexpected error occurred ", e);
        }
    }

    public static String decode(String text) {
        try {
            // '+' becomes a space and %XX sequences are read as UTF-8; malformed input such as
            // "%zz" throws and the text is returned as it came.
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    public static class Response {
        public String status;
        public String mimeType;
        public InputStream data;
        /**
         * -1 means unknown length: no Content-Length is sent and the body runs until the stream
         * ends.
         */
        public long length = -1;
        public Properties header = new Properties();

        public Response(String status, String mimeType, String text) {
            this.status = status;
            this.mimeType = mimeType;
            // Content-Length counts UTF-8 bytes, not characters.
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            this.data = new ByteArrayInputStream(bytes);
            this.length = bytes.length;
        }

        /**
         * The whole file, or the part a "Range: bytes=start-end" request header asks for (206).
         */
        public Response(String mimeType, File file, Properties requestHeader) {
            this.mimeType = mimeType;
            long fileLength = file.length();
            long start = 0;
            // end is inclusive; an empty file gives end -1.
            long end = fileLength - 1;
            String range = requestHeader == null ? null : requestHeader.getProperty("range");
            boolean partial = false;
            if (range != null && range.startsWith("bytes=")) {
                // The -1 limit keeps a trailing empty part, so "bytes=100-" gives ["100", ""].
                String[] bounds = range.substring(6).split("-", -1);
                try {
                    if (bounds[0].isEmpty()) {
                        // Suffix form: "bytes=-500" on a 2000-byte file gives start 1500, end
                        // 1999; a suffix longer than the file starts at 0.
                        start = Math.max(0, fileLength - Long.parseLong(bounds[1]));
                    } else {
                        start = Long.parseLong(bounds[0]);
                        if (bounds.length > 1 && !bounds[1].isEmpty()) {
                            // "bytes=0-9999" on a 2000-byte file is cut to 0-1999.
                            end = Math.min(end, Long.parseLong(bounds[1]));
                        }
                    }
                    partial = true;
                } catch (NumberFormatException e) {
                    // A bound that is not a number leaves partial false, so the whole file is sent
                    // as 200.
                    start = 0;
                }
            }
            header.put("Accept-Ranges", "bytes");
            // For example "bytes=3000-" on a 2000-byte file, or any range on an empty file. An
            // empty file with no range gets 200 and a zero-length body.
            if (partial && start > end) {
                status = "416 Requested Range Not Satisfiable";
                header.put("Content-Range", "bytes */" + fileLength);
                data = new ByteArrayInputStream(new byte[0]);
                length = 0;
                return;
            }
            try {
                FileInputStream input = new FileInputStream(file);
                long skipped = 0;
                // skip may skip fewer bytes than asked, hence the loop.
                while (skipped < start) {
                    skipped += input.skip(start - skipped);
                }
                data = input;
                // Inclusive bounds: 1500 to 1999 gives 500 bytes.
                length = end - start + 1;
                if (partial) {
                    status = "206 Partial Content";
                    header.put("Content-Range", "bytes " + start + "-" + end + "/" + fileLength);
                } else {
                    status = "200 OK";
                }
            } catch (IOException e) {
                // The file could not be opened; Accept-Ranges is still sent.
                status = "404 Not Found";
                mimeType = "text/plain";
                data = new ByteArrayInputStream(new byte[0]);
                length = 0;
            }
        }

        /**
         * A stream of unknown length (for example encrypted on reading), sent until it ends.
         */
        public Response(String mimeType, InputStream data, Properties requestHeader) {
            // length stays -1 and the request's range is ignored.
            this.status = "200 OK";
            this.mimeType = mimeType;
            this.data = data;
        }

        public final void send(OutputStream out) throws IOException {
            // The writer is flushed but not closed, so out stays open for the body, which is
            // written straight to out after the headers.
            PrintWriter writer = new PrintWriter(new java.io.OutputStreamWriter(out, StandardCharsets.ISO_8859_1));
            writer.print("HTTP/1.0 " + status + "\r\n");
            writer.print("Content-Type: " + mimeType + "\r\n");
            if (length >= 0) {
                writer.print("Content-Length: " + length + "\r\n");
            }
            for (String name : header.stringPropertyNames()) {
                writer.print(name + ": " + header.getProperty(name) + "\r\n");
            }
            writer.print("Connection: close\r\n\r\n");
            writer.flush();
            try (InputStream input = data) {
                byte[] buffer = new byte[16384];
                // With an unknown length, reading goes on until the stream reports -1.
                long left = length >= 0 ? length : Long.MAX_VALUE;
                while (left > 0) {
                    // Reads are capped at what is left, so no more than Content-Length bytes are
                    // sent even if the file has grown.
                    int read = input.read(buffer, 0, (int) Math.min(buffer.length, left));
                    // A stream that ends early stops the body short of Content-Length.
                    if (read == -1) break;
                    out.write(buffer, 0, read);
                    left -= read;
                }
            }
            out.flush();
        }
    }
}
