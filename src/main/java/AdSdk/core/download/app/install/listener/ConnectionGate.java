/*
 * Confirm handler for the delete dialog of DownloadTaskDeleteActivity, where the checked flag
 * fixed at construction picks the branch. When checked, it calls d(true) on the download info and
 * passes the info's id first to xe and then, 100 ms later on the main looper, to p on the object
 * from t.l(act). When unchecked, it hands the activity, the info and taskId to a static method of
 * the activity.
 */
package AdSdk.core.download.app.install.listener;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.downloader.downloader.t;
import com.ss.android.socialbase.downloader.t.p;

/**
 * 下载任务删除弹窗确认监听器
 */
public class ConnectionGate implements DialogInterface.OnClickListener {

    public final DownloadTaskDeleteActivity activity;
    public final boolean checked;
    public final p downloadInfo;
    public final int taskId;

    public ConnectionGate(DownloadTaskDeleteActivity activity, boolean checked, p SyncLocks, int taskId) {
        this.activity = activity;
        this.checked = checked;
        this.downloadInfo = SyncLocks;
        this.taskId = taskId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (checked) {
            final DownloadTaskDeleteActivity act = activity;
            downloadInfo.d(true);
            int downloadId = downloadInfo.t();
            t.l(act).xe(downloadId);
            
            // 100ms 后在主线程执行
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    t.l(act).p(downloadInfo.t());
                }
            }, 100L);
        } else {
            DownloadTaskDeleteActivity.oOooOęoOooOၑę(activity, downloadInfo, taskId);
        }
        
        // This runs in both branches, so the activity is told to finish before the delayed call
        // fires.
        activity.finish();
    }
}
