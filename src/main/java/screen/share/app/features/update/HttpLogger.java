/*
 * Forwards each OkHttp logging line to AdLog under ApiClient.TAG with an "Http Message:" prefix.
 * ApiClient's interceptor uses the single shared instance.
 */
package screen.share.app.features.update;

import AdSdk.log.core.AdLog;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    public static final HttpLogger instance = new HttpLogger();

    @Override
    public final void log(String message) {
        AdLog.tag(ApiClient.TAG).log("Http Message:" + message);
    }
}
