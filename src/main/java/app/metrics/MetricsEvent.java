/*
 * Plain mutable record of one metrics event: when it happened, its name and tag, how it was
 * entered, which action occurred, and a duration.
 */
package app.metrics;

import com.bytedance.android.metrics.ActionType;
import com.bytedance.android.metrics.EnterFromMerge;
import com.bytedance.android.metrics.EnterMethod;

public class MetricsEvent {
    public long timestamp;
    public String eventName;
    public String tag;
    public EnterFromMerge enterFrom;
    public EnterMethod enterMethod;
    public ActionType actionType;
    public long duration;

    /**
     * Copies each argument into its field unchanged, with no null checks or validation.
     */
    public MetricsEvent(long timestamp, String eventName, String tag, EnterFromMerge enterFrom, EnterMethod enterMethod, ActionType actionType, long duration) {
        this.timestamp = timestamp;
        this.eventName = eventName;
        this.tag = tag;
        this.enterFrom = enterFrom;
        this.enterMethod = enterMethod;
        this.actionType = actionType;
        this.duration = duration;
    }
}
