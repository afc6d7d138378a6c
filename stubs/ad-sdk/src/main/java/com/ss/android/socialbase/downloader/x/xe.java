// Stand-in for the ad SDK downloader's settings (the SDK is not served by any registry): only what
// the app's code calls. Settings are JSON objects: the global ones, or a download's own JSON.
package com.ss.android.socialbase.downloader.x;

import org.json.JSONArray;
import org.json.JSONObject;

public final class xe {
    private static final xe GLOBAL = new xe(new JSONObject());

    private final JSONObject settings;

    private xe(JSONObject settings) {
        this.settings = settings;
    }

    /**
     * Settings read from a download's own JSON; null means no settings of its own.
     */
    public static xe xe(JSONObject json) {
        return json == null ? GLOBAL : new xe(json);
    }

    /**
     * Settings of one download id. The stand-in keeps none per id, so these are the global ones.
     */
    public static xe xe(int id) {
        return GLOBAL;
    }

    /**
     * The global settings.
     */
    public static xe p() {
        return GLOBAL;
    }

    public JSONObject d(String key) {
        return settings.optJSONObject(key);
    }

    public JSONArray wn(String key) {
        return settings.optJSONArray(key);
    }

    /**
     * A switch is on when it reads 1.
     */
    public boolean xe(String key) {
        return settings.optInt(key, 0) == 1;
    }

    public int xe(String key, int defaultValue) {
        return settings.optInt(key, defaultValue);
    }
}
