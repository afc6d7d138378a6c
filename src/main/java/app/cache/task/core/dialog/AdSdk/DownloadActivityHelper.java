/*
 * Shared helper, reached through InstanceHolder, that either starts a download for an id or opens
 * the delegate activity. startDownload looks up the model by id, finds a handler by the download
 * model's key, and then either runs that handler or reports errors. openDelegateActivity sends an
 * Intent carrying type 10 and the id to the environment context.
 */
package app.cache.task.core.dialog.AdSdk;

import app.core.core.controller.CommonUtils;
import sdk.ad.lib.core.DownloadDispatcher;
import sdk.ad.lib.core.MonitorCenter;
import app.sdk.download.lib.core.DownloadEnv;
import sdk.ad.lib.core.download.DownloadHandler;
import sdk.ad.lib.core.download.model.ModelBundle;
import sdk.ad.lib.core.download.model.ModelManager;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.downloadlib.activity.TTDelegateActivity;

import java.lang.ref.SoftReference;

/**
 * 下载执行助手单例。
 *
 * - startDownload：查找下载处理器并开始下载
 * - openDelegateActivity：启动 TTDelegateActivity（type=10）展示下载弹窗
 */
public class DownloadActivityHelper {

    /** 当前持有的 Activity 软引用 */
    public SoftReference<Activity> activityRef;

    /** 单例持有者 */
    public static class InstanceHolder {
        /**
         * Built with a null callback, which the constructor ignores, so activityRef starts out
         * null.
         */
        public static DownloadActivityHelper instance = new DownloadActivityHelper(null);
    }

    public DownloadActivityHelper(DialogCallback callback) {
    }

    /**
     * 查找下载处理器并开始下载；找不到处理器时上报错误。
     *
     * @param appInfoId 广告 ID
     */
    public void startDownload(long appInfoId) {
        ModelBundle model = ModelManager.Holder.instance.getModel(appInfoId);
        // If getModel returns null for this id, reading downloadModel throws NullPointerException
        // before any handler lookup.
        DownloadHandler handler = DownloadDispatcher.getInstance().getHandler(model.downloadModel.getKey());
        if (handler != null) {
            handler.handleDownload(true, true);
        } else {
            // With no handler registered for the key, compliance error code 11 and a monitor error
            // are both reported, and no download is started.
            CommonUtils.reportDownloadComplianceError(11, appInfoId);
            MonitorCenter.Monitor.Holder.instance.reportError("startDownload handler null");
        }
    }

    /**
     * 启动 TTDelegateActivity（type=10）。
     *
     * @param appInfoId 广告 ID（作为 app_info_id 传入 Intent）
     */
    public void openDelegateActivity(long appInfoId) {
        Object delegateInfo = TTDelegateActivity.O0OOoŨO0OOoચŨ;
        Intent intent = new Intent(DownloadEnv.getContext(), TTDelegateActivity.class);
        // 从非 Activity 上下文启动需要 FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 10);
        intent.putExtra("app_info_id", appInfoId);
        // The Intent is built even when the context is null, but it is only started when a context
        // exists, so a null context skips the launch without error.
        if (DownloadEnv.getContext() != null) {
            DownloadEnv.getContext().startActivity(intent);
        }
    }

}
