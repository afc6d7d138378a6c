/*
 * Delivers one packet and key to each listener registered on the CacheManager by calling xe on it.
 * Listeners may be stored directly as Placeholder objects or wrapped in SoftReferences, so run
 * handles both forms.
 */
package app.cache.task;

import app.cache.task.AdSdk.core.download.listener.Placeholder;

import com.ss.android.socialbase.downloader.t.p;

import java.lang.ref.SoftReference;

/**
 * 通知监听者缓存项的任务
 */
public class EntryNotifyTask implements Runnable {
    public final String key;
    public final p packet;
    public final CacheManager store;

    public EntryNotifyTask(CacheManager cache, p packet, String key) {
        this.store = cache;
        this.packet = packet;
        this.key = key;
    }

    /**
     * 通知监听者缓存项的任务
     */
    @Override
    public void run() {
        for (Object obj : this.store.listeners) {
            if (!(obj instanceof Placeholder)) {
                // A soft reference whose Placeholder has been collected returns null from get(),
                // which fails the instanceof test, so that listener is skipped; objects of any
                // other type are ignored as well.
                if (obj instanceof SoftReference) {
                    SoftReference softReference = (SoftReference) obj;
                    Object referent = softReference.get();
                    if (referent instanceof Placeholder) {
                        Placeholder listener = (Placeholder) referent;
                        listener.xe(this.packet, this.key);
                    }
                }
            } else {
                Placeholder listener = (Placeholder) obj;
                listener.xe(this.packet, this.key);
            }
        }
    }
}
