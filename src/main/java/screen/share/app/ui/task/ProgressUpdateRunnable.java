/*
 * Differs from ProgressRefreshRunnable only in the string resource shown. It toasts on the
 * activity reached through listener.owner, then passes the current downloaded and total values to
 * MainActivity.showUpdateProgress. The AtomicIntegers are shared, so values are read at run time.
 */
package screen.share.app.ui.task;

import android.app.Activity;

import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;

import java.util.concurrent.atomic.AtomicInteger;

public final class ProgressUpdateRunnable implements Runnable {
    public final ActivityHolder listener;
    public final AtomicInteger downloaded;
    public final AtomicInteger total;

    @Override
    public final void run() {
        ActivityHolder listener = this.listener;
        AtomicInteger downloaded = this.downloaded;
        AtomicInteger total = this.total;
        Activity activity = listener.owner.activity;
        CommonUtils.showShortToast(activity, activity.getString(2131820719));
        // The two get calls are separate reads, so the pair may not match a single moment.
        MainActivity.showUpdateProgress(listener.owner.activity, downloaded.get(), total.get());
    }

    public ProgressUpdateRunnable(ActivityHolder listener, AtomicInteger downloaded, AtomicInteger total) {
        this.listener = listener;
        this.downloaded = downloaded;
        this.total = total;
    }
}
