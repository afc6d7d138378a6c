/*
 * Runs once for an install key and looks up the cached download record. If that record is neither
 * installed nor already hijack-checked, it asks the hijack checker for an app that took over the
 * install. A definite match carries an error code and is reported as install_finish_hijack with
 * the record's extras. A match found only by the fallback lookup is reported as
 * install_finish_may_hijack. Any failure goes to the exception monitor instead of escaping run.
 */
package app.cache.task;

import AdSdk.download.core.common.core.core.DownloadRecord;
import AdSdk.download.core.core.common.TextHelper;
import AdSdk.download.core.core.common.install.HijackChecker;
import AdSdk.download.core.core.common.install.ModelCache;
import AdSdk.download.core.core.event.EventReporter;
import AdSdk.download.core.core.state.InstallChecks;

import android.util.Pair;

import org.json.JSONObject;

public class InstallFinishHijackTask implements Runnable {
    public final long installKey;

    public InstallFinishHijackTask(HijackHost host, long installKey) {
        this.installKey = installKey;
    }

    @Override // java.lang.Runnable
    public void run() {
        HijackHost.getInstance();
        long key = this.installKey;
        try {
            DownloadRecord model = ModelCache.CacheHolder.INSTANCE.models.get(key);
            if (model != null
                    && !InstallChecks.isInstalled(model)
                    && !model.hijackChecked.get()) {
                // A definite hijack comes with an error code, a possible one without
                Pair pair = HijackChecker.getInstance().findHijack(model);
                HijackChecker.AppInfo appInfo;
                // The value -1 marks a result from the fallback lookup, and the report step below
                // uses it to pick the may_hijack event.
                int errorCode;
                if (pair != null) {
                    appInfo = (HijackChecker.AppInfo) pair.first;
                    errorCode = (Integer) pair.second;
                } else {
                    appInfo = HijackChecker.getInstance().findPossibleHijack(model);
                    errorCode = -1;
                }
                if (appInfo != null) {
                    // The matched package is cleared from the checker before either event is built
                    // and sent.
                    HijackChecker.getInstance().clearPackage(appInfo.packageName);
                    JSONObject object = new JSONObject();
                    object.put("installed_app_name", appInfo.appName);
                    object.put("installed_pkg_name", appInfo.packageName);
                    // Only the definite case attaches error_code and the record's extras. For
                    // example, a pair carrying 3 sends install_finish_hijack with error_code 3,
                    // while a fallback match sends only the app and package names.
                    if (errorCode != -1) {
                        object.put("error_code", errorCode);
                        TextHelper.putExtra(object, model.extra);
                        EventReporter.InstanceHolder.INSTANCE.sendEvent(null, "install_finish_hijack", object, model);
                    } else {
                        EventReporter.InstanceHolder.INSTANCE.sendEvent(null, "install_finish_may_hijack", object, model);
                    }
                }
            }
        } catch (Throwable e) {
            // Catching Throwable keeps any lookup, JSON or reporting failure inside run. The
            // failure is reported with true under the trySendInstallFinishHijack label.
            DownloadMonitor$ExceptionMonitor.Holder.INSTANCE.report(true, e, "trySendInstallFinishHijack");
        }
    }
}
