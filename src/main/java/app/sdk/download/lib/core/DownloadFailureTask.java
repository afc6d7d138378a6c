/*
 * Reports a failed download for one task id. It first shows a failure toast. Then, if a handler is
 * registered for that id and has listeners, it calls onDownloadFailed on each listener and passes
 * -4 to the handler's downloader when one is set.
 */
package app.sdk.download.lib.core;

import app.sdk.download.api.base.listener.DownloadStatusListener;
import app.sdk.download.lib.DownloadHandlers;

import com.ss.android.socialbase.downloader.t.p;

import java.util.ArrayList;

public class DownloadFailureTask implements Runnable {

    public final String taskId;

    public DownloadFailureTask(MainHandlerHolder holder, String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void run() {
        DownloadEnv.getDownloadUiFactory()
                .showToast(3, DownloadEnv.getContext(), null, "下载失败，请重试！", null, 0);
        DownloadHandler downloadHandler = DownloadHandlers
                .getInstance().getHandler(taskId);
        // Both the listener calls and the downloader call are skipped when no handler exists or
        // when its listener list is empty.
        if (downloadHandler != null && downloadHandler.listeners.size() != 0) {
            for (DownloadStatusListener callback : (ArrayList<DownloadStatusListener>) (ArrayList) ListUtils.copyOf(downloadHandler.listeners)) {
                callback.onDownloadFailed();
            }
            p downloader = downloadHandler.downloader;
            if (downloader != null) {
                downloader.d(-4);
            }
        }
    }
}
