// Stand-in for the ad SDK (the SDK is not served by any registry): only what the app's code calls.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    private TTAdConstant() {
    }

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
