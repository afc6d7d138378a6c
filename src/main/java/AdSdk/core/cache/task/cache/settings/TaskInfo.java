/*
 * Describes one task entry as public fields read back through the TaskInfoModel getters. setTitle
 * and setStatus are the only methods that write state, and every other field is assigned directly.
 * New entries start enabled and not hidden, with status 0. The data field is skipped when the
 * object goes through Java serialization. InfoHolder wraps a freshly built entry.
 */
package AdSdk.core.cache.task.cache.settings;

import AdSdk.core.cache.AdSdk.cache.settings.TaskInfoModel;

import org.json.JSONObject;

public class TaskInfo implements TaskInfoModel {

    public String key;
    public String url;
    public String path;
    public String label;
    public String title;
    public String summary;
    public String description;
    public String name;
    public String mimeType;

    /**
     * Being transient, this field is left out of Java serialization and comes back null after
     * deserialization. getData returns whatever object was stored, without a copy.
     */
    public transient Object data;
    public int status;
    public boolean enabled = true;
    public boolean hidden = false;
    public JSONObject extra;
    public JSONObject params;

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores any int without checking it, and getStatus returns it unchanged.
     */
    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public JSONObject getExtra() {
        return extra;
    }

    @Override
    public JSONObject getParams() {
        return params;
    }

    @Override
    public Object getData() {
        return data;
    }

    /**
     * Creates its TaskInfo eagerly, so the info field starts as an entry with the defaults above.
     */
    public static final class InfoHolder {
        public TaskInfo info = new TaskInfo();
    }

}
