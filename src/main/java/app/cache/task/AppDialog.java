/*
 * Walks the manager's listeners collection, which can hold Placeholder objects directly or
 * SoftReferences to them. Direct Placeholders are passed over, and each soft reference is
 * dereferenced and type-checked, but no listener method is called and no state changes. The
 * target, store and owner fields are set by the constructor and not read by run.
 */
package app.cache.task;

import app.cache.task.AdSdk.core.download.DownloadCargo;
import app.cache.task.AdSdk.core.download.DownloadTarget;
import app.cache.task.AdSdk.core.download.EventTracker;
import app.cache.task.AdSdk.core.download.listener.Placeholder;

import java.lang.ref.SoftReference;

/**
 * 遍历监听者软引用的任务
 */
public class AppDialog implements Runnable {

    public final CacheManager info;
    public final DownloadTarget target;
    public final EventTracker store;
    public final DownloadCargo owner;

    public AppDialog(CacheManager cache, DownloadTarget owner, EventTracker store, DownloadCargo owner2) {
        this.info = cache;
        this.target = owner;
        this.store = store;
        this.owner = owner2;
    }

    /**
     * 执行任务
     */
    @Override
    public void run() {
        for (Object obj : this.info.listeners) {
            if (!(obj instanceof Placeholder)) {
                if (obj instanceof SoftReference) {
                    SoftReference softReference = (SoftReference) obj;
                    // get() returns null once the referent is collected, and instanceof is false
                    // for null, so cleared references fall through.
                    if (softReference.get() instanceof Placeholder) {
                        softReference.get();
                    }
                }
            }
        }
    }
}
