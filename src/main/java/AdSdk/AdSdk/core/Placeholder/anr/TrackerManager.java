/*
 * Holds a single AnrChecker built from the supplied Context in the final tracker field.
 */
package AdSdk.AdSdk.core.Placeholder.anr;

import android.content.Context;

import androidx.annotation.NonNull;

public class TrackerManager {

    public volatile static TrackerManager instance;
    public final AnrChecker tracker;
    public TrackerManager(@NonNull Context context) {
        tracker = new AnrChecker(context);
    }
}
