// Stand-in for the ad SDK's network-type holder (the SDK is not served by any registry): only
// what the app's code calls.
package com.bytedance.xe.l.t;

public final class l {
    private l() {
    }

    /**
     * Network types the SDK reports.
     */
    public enum l_2 {
        NONE, MOBILE, MOBILE_2G, MOBILE_3G, MOBILE_4G, WIFI
    }
}
