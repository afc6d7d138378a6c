/*
 * Click handler for the delete dialog that acts only when the checked flag given at construction
 * is true. In that case it passes the activity, the download info and taskId to a static method of
 * DownloadTaskDeleteActivity.
 */
package AdSdk.core.download.app.install.listener;

import android.content.DialogInterface;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.downloader.t.p;

/**
 * 下载任务删除弹窗确认监听器
 */
public class DownloadTaskDeleteListener implements DialogInterface.OnClickListener {

    public final DownloadTaskDeleteActivity activity;
    public final boolean checked;
    public final p downloadInfo;
    public final int taskId;

    public DownloadTaskDeleteListener(DownloadTaskDeleteActivity activity, boolean checked, p SyncLocks, int taskId) {
        this.activity = activity;
        this.checked = checked;
        this.downloadInfo = SyncLocks;
        this.taskId = taskId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (checked) {
            DownloadTaskDeleteActivity.oOooOęoOooOၑę(activity, downloadInfo, taskId);
        }
        // The finish call sits outside the if, so an unchecked click only closes the activity.
        activity.finish();
    }
}
