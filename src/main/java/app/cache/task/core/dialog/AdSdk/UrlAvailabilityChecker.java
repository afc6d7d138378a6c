/*
 * Takes a URL string and sends a GET request with empty params through the environment settings,
 * passing a UrlCheckCallback that shares a one-element flag array. It returns that flag as a
 * Boolean.
 */
package app.cache.task.core.dialog.AdSdk;

import sdk.ad.lib.core.common.CallbackRegistry;
import app.sdk.download.lib.core.DownloadEnv;

import java.util.HashMap;

/**
 * 下载链接检查函数。
 *
 * 对传入的链接发起 GET 请求，返回回调中写入的检查结果。
 */
public class UrlAvailabilityChecker implements CallbackRegistry.Function {

    public final DownloadActivityHelper launcher;
    public final long delayMillis;
    public final long appInfoId;

    public UrlAvailabilityChecker(DownloadActivityHelper launcher, long delayMillis, long appInfoId) {
        this.launcher    = launcher;
        this.delayMillis = delayMillis;
        this.appInfoId   = appInfoId;
    }

    @Override
    public Object apply(Object downloadUrl) {
        String url = (String) downloadUrl;

        // 由请求回调写入检查结果
        final boolean[] isResponded = {false};

        HashMap<String, Object> params = new HashMap<String, Object>();
        DownloadEnv.settings.request("GET", url, params, new UrlCheckCallback(this, isResponded));
        // The flag is read as soon as request returns, so the result is true only if the callback
        // set it before then; otherwise it is false.
        return Boolean.valueOf(isResponded[0]);
    }
}
