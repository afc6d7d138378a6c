// Stand-in for the ad SDK's APM entry point (the SDK is not served by any registry): only what the
// app's code calls.
package sdk.core.apm.base;

import android.content.Context;

import sdk.core.apm.base.config.HeaderHolder;
import sdk.core.apm.base.config.RequestParams;

public final class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();

    /**
     * The application context the monitor was started with.
     */
    public static Context context;
    /**
     * Parameters of the monitor's requests; null until configured.
     */
    public static RequestParams requestParams;
    public static HeaderHolder headerHolder;

    /**
     * The device id the monitor reports; null until one is known.
     */
    public String deviceId;

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
