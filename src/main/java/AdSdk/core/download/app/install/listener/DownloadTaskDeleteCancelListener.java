/*
 * Closes DownloadTaskDeleteActivity when its delete dialog is cancelled rather than answered by a
 * button, leaving the download info untouched.
 */
package AdSdk.core.download.app.install.listener;

import android.content.DialogInterface;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;

/**
 * 下载任务删除弹窗取消监听器
 */
public class DownloadTaskDeleteCancelListener implements DialogInterface.OnCancelListener {

    public final DownloadTaskDeleteActivity activity;

    public DownloadTaskDeleteCancelListener(DownloadTaskDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
