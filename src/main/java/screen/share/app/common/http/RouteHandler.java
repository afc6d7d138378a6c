/*
 * Empty marker type; HttpFileServer casts each handler to FileShareHandler before use.
 */
package screen.share.app.common.http;

public interface RouteHandler {}
