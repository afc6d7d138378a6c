/*
 * Holds one cache request's arguments, including an AdSlot, and when run forwards them unchanged
 * to the handler's CacheManager through handleRequest. Every field is final and set once by the
 * constructor, so the references cannot be reassigned between queuing and running.
 */
package app.cache.task;

import app.cache.task.AdSdk.core.download.DownloadCargo;
import app.cache.task.AdSdk.core.download.EventTracker;
import app.cache.task.AdSdk.core.model.AdSlot;
import app.cache.task.AdSdk.core.model.ToastStringTask;

/**
 * 缓存转发任务
 */
public class CacheForwardTask implements Runnable {
    public final AdSlot adslot;
    public final EventTracker appInfo;
    public final String cacheKey;
    public final DownloadCargo oCargo;
    public final CacheHandler handler;
    public final ToastStringTask oToastAdapter;
    public final int requestCount;
    public final long time;

    public CacheForwardTask(CacheHandler handler, String cacheKey, long time, int requestCount, DownloadCargo oCargo2, EventTracker appInfo2, AdSlot adslot2, ToastStringTask oToastAdapter2) {
        this.handler = handler;
        this.cacheKey = cacheKey;
        this.time = time;
        this.requestCount = requestCount;
        this.oCargo = oCargo2;
        this.appInfo = appInfo2;
        this.adslot = adslot2;
        this.oToastAdapter = oToastAdapter2;
    }

    /**
     * 缓存转发任务的执行逻辑
     */
    @Override
    public void run() {
        // The manager is read from the handler when the task runs, not when it is built, so
        // whichever manager the handler holds at run time receives the call.
        CacheManager manager = this.handler.manager;
        String key = this.cacheKey;
        long time = this.time;
        int count = this.requestCount;
        DownloadCargo oCargo2 = this.oCargo;
        EventTracker appInfo2 = this.appInfo;
        AdSlot adslot2 = this.adslot;
        manager.handleRequest(key, time, count, oCargo2, appInfo2, adslot2, this.oToastAdapter);
    }
}
