/*
 * Brings up the ad SDK in two guarded steps, then loads the main screen's ads. init registers the
 * SDK once with ConnectionGate as its privacy controller. start runs only after init, and only
 * once unless its callback reports failure. showAds runs both steps before it creates an
 * express-ad holder and a fresh full-screen ad manager. The static flags are shared with the start
 * callback, which clears started on failure so that a later start call tries again.
 */
package screen.share.app.features.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.screen.Placeholder.module.ads.ExpressAdHolder;
import app.screen.Placeholder.module.ads.ExpressAdLoadListener;
import app.screen.Placeholder.module.ads.FullScreenAdManager;
import app.screen.Placeholder.module.settings.SettingsManager;

public class AdSdkInitializer {
    public static final String EXPRESS_CODE_ID = "YOUR_EXPRESS_CODE_ID";
    public static final String FULL_SCREEN_CODE_ID = "YOUR_FULL_SCREEN_CODE_ID";
    /**
     * Set only after TTAdSdk.init returns; start and getAdManager do nothing useful until it is
     * true.
     */
    public static boolean initialized = false;
    /**
     * Placeholder.fail resets this to false, so the next start call runs TTAdSdk.start again.
     */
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

    /**
     * The main screen's ads, only when the receiver's functions list allows them
     * ("advertisement"): the express ad rendered into container (a layout without the slot, e.g.
     * the custom receivers' main screen, leaves it null: no express ad) and the full-screen video
     * ad, shown once cached.
     */
    public static void showAds(Activity activity, FrameLayout container) {
        // Boolean.TRUE.equals treats a missing key or a null value as not allowed, so no SDK call
        // is made at all.
        if (!Boolean.TRUE.equals(SettingsManager.getInstance(activity).getFunctionsList().get("advertisement"))) {
            return;
        }
        // Both calls return early once their step is done, so repeated showAds calls only load ads
        // again.
        init(activity);
        start();
        if (container != null) {
            ExpressAdHolder holder = new ExpressAdHolder();
            holder.context = activity;
            holder.container = container;
            holder.adNative = getAdManager().createAdNative(activity);
            // Stored statically; each call replaces the holder from any earlier call.
            ExpressAdHolder.current = holder;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(EXPRESS_CODE_ID)
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
            holder.adNative.loadNativeExpressAd(adSlot, new ExpressAdLoadListener(holder));
        }
        // Each call replaces any earlier manager before the new one starts loading.
        FullScreenAdManager.instance = new FullScreenAdManager();
        FullScreenAdManager.instance.loadAd(activity, FULL_SCREEN_CODE_ID);
    }

    /**
     * Returns null until init has run; showAds calls init first, so its createAdNative call gets a
     * manager.
     */
    public static TTAdManager getAdManager() {
        if (initialized) {
            return TTAdSdk.getAdManager();
        } else {
            return null;
        }
    }
}
