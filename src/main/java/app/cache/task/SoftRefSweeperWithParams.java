/*
 * Performs the same listener walk as SoftRefSweeper: each SoftReference in the manager's listeners
 * is dereferenced and checked for a Placeholder, but the result is not used and no listener is
 * called.
 */
package app.cache.task;

import app.cache.task.AdSdk.core.download.listener.Placeholder;

import com.ss.android.socialbase.downloader.t.p;
import com.ss.android.socialbase.downloader.wn.xe;

import java.lang.ref.SoftReference;

/**
 * 遍历监听者软引用的任务(带参数)
 */
public class SoftRefSweeperWithParams implements Runnable {
    public final CacheManager store;

    /**
     * The packet, extra and key arguments are accepted, but only the manager is kept as a field.
     */
    public SoftRefSweeperWithParams(CacheManager cache, p packet, xe extra, String key) {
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
