/*
 * Wraps a permission callback. A grant passes straight to the delegate, while a denial first shows
 * a dialog titled with the host's info label, then reports event 1 for the host's model, then
 * forwards the permission type.
 */
package app.sdk.download.lib.core;

import sdk.ad.lib.api.download.callback.PermissionCallback;
import sdk.ad.lib.core.event.EventReporter;

/**
 * 存储权限回调包装器。
 *
 * 权限被拒绝时：提示用户授权后再下载 + 上报事件，然后将结果转发给原始回调。
 */
public class StoragePermissionGuard implements PermissionCallback {

    /** 发起权限请求的下载任务 */
    public final DownloadPermissionTask host;
    /** 原始回调 */
    public final PermissionCallback delegate;

    public StoragePermissionGuard(DownloadPermissionTask host, PermissionCallback delegate) {
        this.host     = host;
        this.delegate = delegate;
    }

    // ── 权限放行回调 ──

    @Override
    public void onResult() {
        // There is no null check here, unlike in NullSafeDelegate, so the delegate must be
        // non-null.
        delegate.onResult();
    }

    // ── 权限拒绝回调 ──

    @Override
    public void onResult(String permissionType) {
        // 权限拒绝 → 提示用户授权后再下载
        DownloadEnv.getInstance().showDialog(
                1, DownloadEnv.getContext(), host.info.label,
                "您已禁止使用存储权限，请授权后再下载", null, 1);

        // 上报权限拒绝事件
        EventReporter.Holder.instance.reportEvent(host.model, 1, null);

        // 将权限结果通知原始回调
        delegate.onResult(permissionType);
    }
}
