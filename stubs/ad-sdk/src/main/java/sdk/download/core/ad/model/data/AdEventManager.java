// Stand-in for the ad SDK downloader's ad event registry (the SDK is not served by any registry):
// only what the app's code calls.
package sdk.download.core.ad.model.data;

public final class AdEventManager {
    /**
     * The event of a download id. The stand-in keeps no events, so each call gives a new one.
     */
    public AdEvent fromId(long downloadId) {
        return new AdEvent(downloadId);
    }

    public static final class Holder {
        public static final AdEventManager INSTANCE = new AdEventManager();
    }
}
