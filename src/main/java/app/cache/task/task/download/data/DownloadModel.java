/*
 * Plain data holder for one download: its ids, file path, name, tag, MIME type, title and a list
 * of string key-value extras.
 */
package app.cache.task.task.download.data;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class DownloadModel {

    public long modelId;

    /**
     * 备用的id
     */
    public long fallbackId;

    /**
     * modelId大于0时返回modelId，否则返回fallbackId
     */
    public long getEffectiveId() {
        // For example, modelId 0 with fallbackId 7 gives 7, while modelId 5 gives 5 whatever
        // fallbackId holds.
        long id = modelId;
        if (modelId <= 0) {
            id = fallbackId;
        }
        return id;
    }

    public String filePath;

    public String name;
    public String tag;
    public String mimeType;
    public String title;

    public final List<Pair<String, String>> extras = new ArrayList<>();


}
