/*
 * Wraps android.util.Log and keeps one tag per instance. The log, d and debug methods write at
 * debug level, i and info write at info level, and the instance error writes at error level.
 */
package AdSdk.log.core;

import android.util.Log;

/**
 * The app's one logger, on android.util.Log: AdLog.tag("x").log("...") for a tagged line,
 * AdLog.error("...", e) for a failure.
 */
public final class AdLog {
    private static final String DEFAULT_TAG = "ScreenShare";
    private final String tag;

    private AdLog(String tag) {
        this.tag = tag;
    }

    /**
     * Allocates a new instance on every call, so no logger is cached per tag.
     */
    public static AdLog tag(String tag) {
        return new AdLog(tag);
    }

    /**
     * Ignores any instance tag and always logs under DEFAULT_TAG, with the throwable's stack trace
     * attached.
     */
    public static void error(String message, Throwable error) {
        Log.e(DEFAULT_TAG, message, error);
    }

    public void log(String message) {
        Log.d(tag, message);
    }

    public void d(String message) {
        Log.d(tag, message);
    }

    public void i(String message) {
        Log.i(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
