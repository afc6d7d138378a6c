/*
 * Binds itself as the handler for the /fileshare route of an HTTP file server and keeps a file
 * index beside it. The constructor reuses a route already found for that path by swapping in this
 * handler, and otherwise appends a new route, so building twice on one server still leaves one
 * route.
 */
package app.share.client.AdSdk;

import android.content.Context;

import cn.synenia.jkf.fileshare.FileShareIndex;

import screen.common.common.util.NetworkUtils;
import screen.share.app.common.http.HttpFileServer;
import screen.share.app.common.http.RouteHandler;

public class FileShareHandler implements RouteHandler {
    public static boolean debuggable = false;
    public final HttpFileServer server;

    public final FileShareIndex index = new FileShareIndex();

    public FileShareHandler(HttpFileServer mainServer) {
        this.server = mainServer;
        String lowerCase = "/fileshare".toLowerCase();
        HttpFileServer.Route route = mainServer.findRoute(lowerCase);
        if (route != null) {
            route.handler = this;
        } else {
            HttpFileServer.Route newRoute = mainServer.new Route(lowerCase, this);
            mainServer.routes.add(newRoute);
        }
    }

    public String getBaseUrl(Context context) {
        return "http://" + NetworkUtils.getLocalIpAddress(context) + ":" + server.port + "/fileshare";
    }
}
