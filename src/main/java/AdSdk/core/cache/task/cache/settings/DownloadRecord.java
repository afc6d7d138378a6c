/*
 * Holds the settings of one download as public fields and exposes them through the DownloadTask
 * getters. Most getters return their field unchanged, so values are set by writing the fields
 * directly. setAppName is the only setter, and isExtraMatched is the only getter that computes its
 * result. A record starts with defaults spread over two places: field initializers switch on
 * several flags and set two threads, and the constructor sets the mode. RecordHolder wraps a
 * freshly built record so callers can share it through one reference.
 */
package AdSdk.core.cache.task.cache.settings;

import AdSdk.core.cache.AdSdk.cache.AdSdk.DownloadCallback;
import AdSdk.core.cache.AdSdk.cache.AdSdk.DownloadSource;
import AdSdk.core.cache.AdSdk.cache.settings.DownloadTask;
import AdSdk.core.cache.cache.task.TextHelper;

import com.ss.android.socialbase.downloader.d.xc;
import com.ss.android.socialbase.downloader.x.xe;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DownloadRecord implements DownloadTask {

    public String key;
    public String url;
    public String title;
    public String appName;
    public String hostName;
    public String pageId;
    public String scene;
    public String fileName;
    public String category;
    public DownloadSource source;
    public long size;
    public long startTime;
    public long duration;
    public int mode;
    public int status;
    public int maxRetries;
    public boolean wifiOnly;
    public boolean hidden;
    /**
     * Starts true, as do reportable, autoStart, cacheable and async below, so a new record has
     * these switched on until a caller clears them. The other booleans start false.
     */
    public boolean silent = true;
    public boolean resumable;
    public boolean reportable = true;
    public boolean autoStart = true;
    public boolean cacheable = true;
    /**
     * Starts at 2 and is handed back unchanged by getThreadCount. Nothing in this class checks
     * that it stays positive.
     */
    public int threadCount = 2;
    public boolean async = true;
    public boolean debug;
    public String channel;
    public String mimeType;
    public String path;
    public String userAgent;
    public String referer;
    public List<String> urls;
    public List<String> tags;
    public Map<String, String> headers;
    public JSONObject extra;
    public JSONObject config;
    public xc downloadSetting;
    public DownloadCallback callback;

    /**
     * Sets mode to 1 here rather than on the field, so every record made through this constructor
     * starts in mode 1. That includes the one RecordHolder creates. status, size, maxRetries and
     * the time fields keep their zero defaults.
     */
    public DownloadRecord() {
        mode = 1;
    }

    /**
     * This is the only setter in the class. It returns this same record, so calls can be chained,
     * while all other fields are assigned directly.
     */
    @Override
    public DownloadTask setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getHostName() {
        return hostName;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public DownloadSource getSource() {
        return source;
    }

    @Override
    public String getScene() {
        return scene;
    }

    /** Whether the value read from the extra JSON equals the file name. */
    @Override
    public boolean isExtraMatched() {
        // Passes the extra object to xe.xe and compares that result with fileName through
        // TextHelper.isSame. So the answer changes whenever either field is reassigned.
        return TextHelper.isSame(xe.xe(extra), fileName);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAppName() {
        return appName;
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
    public JSONObject getExtra() {
        return extra;
    }

    @Override
    public JSONObject getConfig() {
        return config;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public int getThreadCount() {
        return threadCount;
    }

    @Override
    public int getMaxRetries() {
        return maxRetries;
    }

    @Override
    public boolean isSilent() {
        return silent;
    }

    @Override
    public boolean isResumable() {
        return resumable;
    }

    @Override
    public boolean isWifiOnly() {
        return wifiOnly;
    }

    @Override
    public xc getDownloadSetting() {
        return downloadSetting;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean isAutoStart() {
        return autoStart;
    }

    @Override
    public boolean isCacheable() {
        return cacheable;
    }

    @Override
    public boolean isReportable() {
        return reportable;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public boolean isAsync() {
        return async;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Returns the stored map itself, not a copy, so a caller that changes it changes this record's
     * headers too.
     */
    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getReferer() {
        return referer;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Like getTags below, this hands out the stored list itself, so edits by the caller reach this
     * record.
     */
    @Override
    public List<String> getUrls() {
        return urls;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }

    @Override
    public DownloadCallback getCallback() {
        return callback;
    }

    /**
     * Builds one DownloadRecord eagerly with the constructor defaults, mode 1 included. The record
     * field is public, so a caller can swap in another record.
     */
    public static final class RecordHolder {
        public DownloadRecord record = new DownloadRecord();
    }

}
