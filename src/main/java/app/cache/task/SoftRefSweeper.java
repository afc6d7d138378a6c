/*
 * Iterates the manager's listeners and, for each SoftReference whose referent is a Placeholder,
 * reads the referent again without using it. Direct Placeholder entries and other objects are
 * passed over.
 */
package app.cache.task;

import app.cache.task.AdSdk.core.download.listener.Placeholder;

import com.ss.android.socialbase.downloader.t.p;

import java.lang.ref.SoftReference;

/**
 * 遍历监听者软引用的任务
 */
public class SoftRefSweeper implements Runnable {
    public final CacheManager store;

    /**
     * Only the manager is stored; the packet and key arguments are not kept.
     */
    public SoftRefSweeper(CacheManager cache, p packet, String key) {
        this.store = cache;
    }

    @Override
    public void run() {
        for (Object obj : this.store.listeners) {
            if (!(obj instanceof Placeholder)) {
                if (obj instanceof SoftReference) {
                    SoftReference softReference = (SoftReference) obj;
                    if (softReference.get() instanceof Placeholder) {
                        softReference.get();
                    }
                }
            }
        }
    }
}
