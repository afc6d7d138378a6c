// Stand-in for the ad SDK (the SDK is not served by any registry): only what the app's code calls.
// No network: the ad manager serves plain local ad views so that the show, click, dislike and
// close paths run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static TTAdManager manager;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        manager = new TTAdManager(context.getApplicationContext(), adConfig);
    }

    /**
     * Reports success when init has run, otherwise fail(-1, ...).
     */
    public static void start(Callback callback) {
        if (manager == null) {
            callback.fail(-1, "TTAdSdk.init was not called");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
