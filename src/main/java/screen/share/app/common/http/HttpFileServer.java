/*
 * Serves shared files over HTTP GET. A request's uri picks the first route whose prefix matches.
 * The remainder is either empty, "/" or "/index", which returns the handler's file index as JSON,
 * or a numeric index that returns that file's content. The content is AES-encrypted when
 * FileShareHandler.debuggable is true. Non-GET requests get 403, and unmatched routes or unknown
 * files get 404.
 */
package screen.share.app.common.http;

import android.text.TextUtils;

import cn.synenia.jkf.fileshare.FileInfo;

import AdSdk.log.core.AdLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import screen.common.common.util.AesRsaKeyManager;
import app.share.client.AdSdk.FileShareHandler;
import cn.synenia.jkf.utils.JsonHelper;
import screen.app.feature.common.http.HttpServer;

public class HttpFileServer extends HttpServer {

    public List<Route> routes = new ArrayList<>();

    public HttpFileServer(int port) throws IOException {
        super(port);
    }

    // A route matches when the uri equals its prefix or continues it with a '/' segment.
    public final Route findRoute(String uri) {
        Route route = null;

        for ( Route r : routes )
        {
            // For example, prefix "/files" matches "/files" and "/files/3" but not "/filesX". An
            // empty prefix matches any uri starting with '/'.
            boolean matches = uri.startsWith(r.uri ) && ( uri.length() == r.uriLength || uri.charAt(r.uriLength) == '/' );
            if ( matches ) {
                route = r;
                break;
            }
        }

        return route;
    }

    @Override
    public final Response serve(String uri, String method, Properties header, Properties parms, Properties files) {
        if (!"GET".equalsIgnoreCase(method)) {
            return new Response("403 Forbidden", "text/plain", "FORBIDDEN: Only support GET services.");
        }
        
        // 检测uri 是否有支持的节点设置
        Route route = findRoute(uri);
        if ( route != null ) {
            RouteHandler handler = route.handler;
            String path = uri.substring(route.uriLength);
            // Every route handler is assumed to be a FileShareHandler; any other type throws
            // ClassCastException here.
            FileShareHandler fileShareHandler = (FileShareHandler) handler;
            Response response;
            if (path.length() != 0 && !path.equalsIgnoreCase("/") && !path.equalsIgnoreCase("/index")) {
                int index = -1;
                try {
                    // "/3" and "3" both give 3. A non-number is logged and leaves index at -1,
                    // which is still passed to getFile.
                    index = path.charAt(0) == '/' ? Integer.parseInt(path.substring(1)) : Integer.parseInt(path);
                } catch (Exception e) {
                    AdLog.error("An unexpected error occurred ", e);
                }
                FileInfo file = fileShareHandler.index.getFile(index);
                boolean aesEnabled = FileShareHandler.debuggable;
                response = null;
                if (aesEnabled) {
                    if (file != null) {
                        try {
                            response = new Response(file.getMIME(),
                                    AesRsaKeyManager.getInstance(null).encryptFile(file.getFile()),
                                    header);
                        } catch (Exception e) {
                            AdLog.error("An unexpected error occurred ", e);
                            // An encryption failure propagates as an exception instead of becoming
                            // an error response.
                            throw new RuntimeException(e);
                        }
                    }
                } else if (file != null) {
                    response = new Response(file.getMIME(), file.getFile(), header);
                }
            } else {
                String json = JsonHelper.toJson(fileShareHandler.index);
                // An empty path, "/" or "/index" (case-insensitive) returns the whole index as
                // JSON with status 200.
                response = new Response("200 OK", "text/json", json);
            }
            // An unknown id gets the 404 below.
            if (response != null) return response;
        }

        return new Response("404 Not Found", "text/plain", "URI " + uri + " NOT FOUND");
    }

    public class Route {
        public String uri;
        public RouteHandler handler;
        public int uriLength;

        public Route(String uri, RouteHandler handler) {
            this.uri = uri;
            this.handler = handler;
            // A null or empty prefix gets length 0.
            this.uriLength = TextUtils.isEmpty(uri) ? 0 : uri.length();
        }
    }
}
