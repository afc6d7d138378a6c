/*
 * Keeps the state of one task as public fields and exposes part of them through the EventTracker
 * methods. Setters exist only for retry count, priority and enabled. running, paused and cancelled
 * can only be changed by writing the fields. taskId, ready, trackable, tag, extras and record have
 * no accessor here, so they are read through the fields. SettingsHolder wraps a freshly built
 * instance.
 */
package AdSdk.core.cache.task.cache.settings;

import AdSdk.core.cache.AdSdk.cache.settings.EventTracker;
import AdSdk.core.cache.AdSdk.cache.task.TaskRecord;

import org.json.JSONObject;

public class TaskSettings implements EventTracker {

    public int taskId;
    public int priority;
    public int retryCount;
    public JSONObject extras;
    public Object tag;
    /**
     * Starts true, as do visible, enabled, cacheable and trackable. The state flags cancelled,
     * ready, running and paused start false.
     */
    public boolean resumeSupported = true;
    public boolean visible = true;
    public boolean cancelled;
    public boolean ready;
    public boolean running;
    public boolean paused;
    public boolean enabled = true;
    public boolean cacheable = true;
    public boolean trackable = true;
    /**
     * Starts with no record attached, so code that reads this field must handle null.
     */
    public TaskRecord record = null;

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Stores the value without checking it, so a negative or huge count comes back unchanged from
     * getRetryCount.
     */
    @Override
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isResumeSupported() {
        return resumeSupported;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isCacheable() {
        return cacheable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    /**
     * Creates its TaskSettings eagerly, so the settings field starts with the defaults above
     * rather than null.
     */
    public static final class SettingsHolder {
        public TaskSettings settings = new TaskSettings();
    }

}
