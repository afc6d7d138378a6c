/*
 * Finds a CacheEntry in the manager's entryMap and passes it the boolean flag given at
 * construction through xe. The key used depends on the filter_download_url_key setting in the
 * DownloadEnv config: when it is 1 and UrlKeyMapper gives a non-empty mapped key, that key is
 * used, otherwise the raw key.
 */
package app.cache.task;

import app.cache.task.config.CacheEntry;
import app.sdk.download.lib.core.DownloadEnv;
import app.cache.task.config.UrlKeyMapper;

import android.text.TextUtils;

import java.util.Objects;

/**
 * 将标志传给对应缓存项的任务
 */
public class EntryRefreshTask implements Runnable {
    public final CacheHandler handler;
    public final boolean autoRefresh;
    public final String key;

    public EntryRefreshTask(CacheHandler handler, String key, boolean autoRefresh) {
        this.handler = handler;
        this.key = key;
        this.autoRefresh = autoRefresh;
    }

    /**
     * 查找缓存项并传入标志
     */
    @Override
    public void run() {
        CacheManager manager = this.handler.manager;
        String key = this.key;
        boolean autoRefresh = this.autoRefresh;
        Objects.requireNonNull(manager);
        // A null or empty key ends the task without any lookup.
        if (!TextUtils.isEmpty(key)) {
            int filterUrl = DownloadEnv.getConfig().optInt("filter_download_url_key", 0) == 1 ? 1 : 0;
            String mappedKey = UrlKeyMapper.Holder.INSTANCE.getKey(key);
            CacheEntry entry;
            if (filterUrl != 0 && !TextUtils.isEmpty(mappedKey)) {
                entry = manager.entryMap.get(mappedKey);
            } else {
                entry = manager.entryMap.get(key);
            }
            // No entry under the chosen key means nothing is passed and nothing is created.
            if (entry != null) {
                entry.xe(autoRefresh);
            }
        }
    }
}
