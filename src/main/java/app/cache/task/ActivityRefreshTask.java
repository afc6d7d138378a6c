/*
 * Captures one cache request's arguments at construction and replays them later on whichever
 * thread runs the task, passing them to the handler's manager through handleRequest. The AdSlot
 * position is left null here, while CacheForwardTask carries a real AdSlot.
 */
package app.cache.task;

import app.cache.task.AdSdk.core.download.DownloadCargo;
import app.cache.task.AdSdk.core.download.EventTracker;
import app.cache.task.AdSdk.core.model.ToastStringTask;

/**
 * 不带 AdSlot 参数的转发任务
 */
public class ActivityRefreshTask implements Runnable {

    public final CacheHandler handler;
    public final String cacheKey;
    public final long time;
    public final int requestCount;
    public final DownloadCargo oCargo;
    public final EventTracker appInfo;
    public final ToastStringTask oToastAdapter;

    public ActivityRefreshTask(CacheHandler handler, String cacheKey, long time, int requestCount, DownloadCargo oCargo2, EventTracker appInfo, ToastStringTask oToastAdapter) {
        this.handler = handler;
        this.cacheKey = cacheKey;
        this.time = time;
        this.requestCount = requestCount;
        this.oCargo = oCargo2;
        this.appInfo = appInfo;
        this.oToastAdapter = oToastAdapter;
    }

    /**
     * 将参数转发给管理器
     */
    @Override
    public void run() {
        // The sixth argument is the AdSlot slot, passed as null because this task holds none.
        this.handler.manager.handleRequest(cacheKey, time, requestCount, oCargo, appInfo, null, oToastAdapter);
    }
}
