/*
 * Forwards the no-argument and string events to the matching onResult overload of a
 * PermissionCallback, and does nothing when that callback is null.
 */
package app.sdk.download.lib.core;

import sdk.ad.lib.api.download.callback.PermissionCallback;
import sdk.ad.lib.core.common.listener.EventListener;

/**
 * 空值安全的权限事件转发器。
 *
 * 原始回调为 null 时，事件静默忽略。
 */
public class NullSafeDelegate implements EventListener {

    /** 原始回调（可为 null） */
    public final PermissionCallback delegate;

    /**
     * The host argument is not stored.
     */
    public NullSafeDelegate(DownloadPermissionTask host, PermissionCallback delegate) {
        this.delegate = delegate;
    }

    // ── 事件 0：权限放行 ──

    @Override
    public void onEvent() {
        if (delegate != null) delegate.onResult();
    }

    // ── 事件 1：权限拒绝 ──

    @Override
    public void onEvent(String permissionType) {
        if (delegate != null) delegate.onResult(permissionType);
    }
}
