// Stand-in for the ad SDK (the SDK is not served by any registry): only what the app's code calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    public final Context appContext;
    public final TTAdConfig config;

    TTAdManager(Context appContext, TTAdConfig config) {
        this.appContext = appContext;
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
