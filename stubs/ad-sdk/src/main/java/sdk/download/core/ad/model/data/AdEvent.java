// Stand-in for the ad SDK downloader's ad event model (the SDK is not served by any registry): only
// what the app's code calls.
package sdk.download.core.ad.model.data;

public class AdEvent {
    /**
     * The download id the event belongs to; 0 when none.
     */
    public final long id;
    public final EventRefer eventRefer = new EventRefer();

    public AdEvent(long id) {
        this.id = id;
    }

    public boolean isValid() {
        return id != 0;
    }

    /**
     * Where in the page the event came from.
     */
    public static class EventRefer {
        public String refer;

        public void xe(String refer) {
            this.refer = refer;
        }
    }
}
