// Stand-in for the ad SDK's live-metrics enum EnterMethod (the SDK is not served by any registry): only
// what the app's code calls.
package com.bytedance.android.metrics;

import java.util.Locale;

public enum EnterMethod {
    ;

    /**
     * The constant's name in lower case, as the metrics payloads carry it.
     */
    public String lowerName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
