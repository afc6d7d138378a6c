/*
 * Receives a Boolean check result: on true it opens the delegate activity through the launcher and
 * reports a dialog-try-show event for the model looked up by appInfoId, and on false it starts the
 * download for appInfoId instead.
 */
package app.cache.task.core.dialog.AdSdk;

import sdk.ad.lib.core.common.CallbackRegistry;
import sdk.ad.lib.core.download.model.ModelManager;
import sdk.ad.lib.core.event.EventReporter;

/**
 * 链接检查结果处理函数。
 *
 * - 检查结果为 true：启动 TTDelegateActivity 展示下载弹窗，并上报 lp_app_dialog_try_show
 * - 检查结果为 false：直接开始下载
 */
public class DialogCallback implements CallbackRegistry.Function {

    public final DownloadActivityHelper launcher;
    public final long delayMillis;
    public final long appInfoId;

    public DialogCallback(DownloadActivityHelper launcher, long delayMillis, long appInfoId) {
        this.launcher    = launcher;
        this.delayMillis = delayMillis;
        this.appInfoId   = appInfoId;
    }

    @Override
    public Object apply(Object isPreDownloadSuccess) {
        // The argument must be a non-null Boolean: another type throws ClassCastException, and
        // null throws NullPointerException when unboxed.
        if (((Boolean) isPreDownloadSuccess).booleanValue()) {
            // 大于 0 时使用 delayMillis，否则使用 appInfoId
            launcher.openDelegateActivity(delayMillis > 0 ? delayMillis : appInfoId);

            // 上报弹窗尝试展示埋点 lp_app_dialog_try_show
            EventReporter.Holder.instance.sendEvent(null, "lp_app_dialog_try_show", null, ModelManager.Holder.instance.getModel(appInfoId));
        } else {
            // 直接开始下载
            launcher.startDownload(appInfoId);
        }
        // Always returns null, so callers rely only on the side effects.
        return null;
    }
}
