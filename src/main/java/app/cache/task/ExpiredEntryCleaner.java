/*
 * Moves a CacheEntry out of the manager's entryMap into releasedEntries when its xe(mode) returns
 * true, then at most once every five minutes sweeps releasedEntries for old entries. The key is
 * resolved with the same filter_download_url_key rule as EntryRefreshTask. In the mapped case,
 * every URL mapping pointing at that key and its cached result are also dropped from UrlKeyMapper.
 */
package app.cache.task;

import app.cache.task.config.CacheEntry;
import app.sdk.download.lib.core.DownloadEnv;
import app.cache.task.config.UrlKeyMapper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 按状态移除缓存项，并定期清理已移除的旧缓存项
 */
public class ExpiredEntryCleaner implements Runnable {
    public final String key;
    public final int mode;
    public final CacheHandler handler;

    public ExpiredEntryCleaner(CacheHandler handler, String key, int mode) {
        this.handler = handler;
        this.key = key;
        this.mode = mode;
    }

    /**
     * 清理缓存项的逻辑
     */
    @Override
    public void run() {
        CacheManager manager = handler.manager;
        String key = this.key;
        int mode = this.mode;
        Objects.requireNonNull(manager);
        if (!TextUtils.isEmpty(key)) {
            JSONObject config = DownloadEnv.getConfig();
            int filterUrl = 0;
            if (config.optInt("filter_download_url_key", 0) == 1) {
                filterUrl = 1;
            }
            String mappedKey = UrlKeyMapper.Holder.INSTANCE.getKey(key);
            CacheEntry entry;
            if (filterUrl != 0 && !TextUtils.isEmpty(mappedKey)) {
                entry = manager.entryMap.get(mappedKey);
            } else {
                entry = manager.entryMap.get(key);
            }
            if (entry != null) {
                if (entry.xe(mode)) {
                    // The entry is kept in releasedEntries rather than discarded, so the periodic
                    // sweep below can later call co on it.
                    manager.releasedEntries.add(entry);
                    if (filterUrl != 0 && !TextUtils.isEmpty(mappedKey)) {
                        manager.entryMap.remove(mappedKey);
                        UrlKeyMapper mapper = UrlKeyMapper.Holder.INSTANCE;
                        // 移除所有映射到该键的地址
                        Iterator<Map.Entry<String, String>> iterator = mapper.urlToKey.entrySet()
                                .iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> mapping = iterator.next();
                            if (TextUtils.equals(mapping.getValue(), mappedKey)) {
                                iterator.remove();
                                mapper.resultCache.remove(mapping.getKey());
                            }
                        }
                    } else {
                        manager.entryMap.remove(key);
                    }
                }
                // 每五分钟最多清理一次
                long currentTimeMillis = System.currentTimeMillis();
                // 300000 ms is five minutes: with lastSweepTime at 1000000, a run at 1200000 skips
                // the sweep and a run at 1300000 performs it. The timer advances only here, and
                // only after the key resolved to an existing entry.
                if (currentTimeMillis - manager.lastSweepTime >= 300000L) {
                    manager.lastSweepTime = currentTimeMillis;
                    if (!manager.releasedEntries.isEmpty()) {
                        long sweepTime = System.currentTimeMillis();
                        ArrayList<CacheEntry> list = new ArrayList<>();
                        for (CacheEntry released : manager.releasedEntries) {
                            // An entry is finalized with co only when l() is false and more than
                            // 300000 ms have passed since d(); other entries wait for a later
                            // sweep.
                            if (!released.l() && sweepTime - released.d() > 300000L) {
                                released.co();
                                list.add(released);
                            }
                        }
                        // Matches are collected first and removed after the loop, instead of being
                        // removed while releasedEntries is being iterated.
                        if (!list.isEmpty()) {
                            manager.releasedEntries.removeAll(list);
                        }
                    }
                }
            }
        }
    }
}
