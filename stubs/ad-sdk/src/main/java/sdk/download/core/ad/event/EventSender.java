// Stand-in for the ad SDK downloader's event reporter (the SDK is not served by any registry): only
// what the app's code calls. Events are written to the app's log instead of a report server.
package sdk.download.core.ad.event;

import AdSdk.log.core.AdLog;

import org.json.JSONObject;

import sdk.download.core.ad.model.data.AdEvent;

public final class EventSender {
    public void sendEvent(String category, String label, JSONObject extra, AdEvent event) {
        AdLog.tag("AdEvent").log(category + " " + label + " " + extra + " id=" + (event != null ? event.id : 0));
    }

    public static final class Holder {
        public static final EventSender INSTANCE = new EventSender();
    }
}
