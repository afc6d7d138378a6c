/*
 * Reacts to an install monitor's check callbacks for one download record. On start, it marks the
 * record as being checked and passes it to the shared install-finish checker. On finish, it clears
 * that mark and the record's recheck flag, then passes the same record to the checker again.
 */
package app.cache.task;

import AdSdk.download.core.common.core.core.DownloadRecord;
import AdSdk.download.core.core.common.install.InstallFinishChecker;
import AdSdk.download.core.core.state.InstallChecks;
import AdSdk.download.core.monitor.core.InstallMonitor$CheckListener;

import android.text.TextUtils;

public class InstallCheckListener implements InstallMonitor$CheckListener {
    public final DownloadRecord model;

    public InstallCheckListener(ConnectionGate gate, DownloadRecord model) {
        this.model = model;
    }

    @Override // AdSdk.download.core.monitor.core.InstallMonitor$CheckListener
    public void onCheckStarted() {
        String tag = ConnectionGate.TAG;
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty("checkMarketInstallFinishEventForReboot")) {
            String.format("sdk:%s.%s:", tag, "checkMarketInstallFinishEventForReboot");
        }
        // compareAndSet changes the flag only when it currently holds false, so a repeated start
        // leaves it set instead of toggling it.
        this.model.installChecking.compareAndSet(false, true);
        InstallFinishChecker.SingletonHolder.INSTANCE.check(this.model);
    }

    @Override // AdSdk.download.core.monitor.core.InstallMonitor$CheckListener
    public void onCheckFinished() {
        String tag = ConnectionGate.TAG;
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty("checkMarketInstallFinishEventForReboot")) {
            String.format("sdk:%s.%s:", tag, "checkMarketInstallFinishEventForReboot");
        }
        if (!InstallChecks.isInstalled(this.model)
                && !TextUtils.isEmpty(tag)
                && !TextUtils.isEmpty("checkMarketInstallFinishEventForReboot")) {
            String.format("sdk:%s.%s:", tag, "checkMarketInstallFinishEventForReboot");
        }
        // Both this flag and needsRecheck are cleared before the check below, so the checker
        // receives a record that is no longer marked as being checked or as needing a recheck.
        this.model.installChecking.compareAndSet(true, false);
        DownloadRecord current = this.model;
        current.needsRecheck = false;
        InstallFinishChecker.SingletonHolder.INSTANCE.check(current);
    }
}
