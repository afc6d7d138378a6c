package screen.share.app.features.ad.sdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkInitializer {
    public static boolean initialized = false;
    public static boolean started = false;

    public static void init(Context context) {
        if (!initialized) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId("YOUR_APP_ID")
                    .appName("SampleApp")
                    .debug(false)
                    .useMediation(true)
                    .customController(new ConnectionGate())
                    .build());
            initialized = true;
        }
    }

    public static void start() {
        if (!initialized) {
            return;
        }
        if (started) {
            return;
        }
        TTAdSdk.start(new Placeholder());
        started = true;
    }

    public static TTAdManager getAdManager() {
        if (initialized) {
            return TTAdSdk.getAdManager();
        } else {
            return null;
        }
    }
}
