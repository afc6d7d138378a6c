/*
 * Records whether the network is currently available, then schedules a follow-up task. run() asks
 * the ConnectivityManager for the active network and passes the result to a new AudioEncoder. Its
 * finally block then builds the task list and posts each task on the handler obtained from
 * ResetTask. Because this happens in finally, the follow-up is scheduled even if the check throws.
 */
package AdSdk.AdSdk.crash.core;

import AdSdk.AdSdk.crash.core.support.AudioEncoder;
import AdSdk.AdSdk.crash.core.support.OwnerRef;
import AdSdk.AdSdk.crash.core.support.ResetTask;
import AdSdk.AdSdk.crash.core.task.DelayedTask;
import AdSdk.AdSdk.crash.core.task.IntervalTask;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络检测
 */
public final class NetworkCheckTask implements Runnable {
    public Context context;

    public NetworkCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            AudioEncoder audioEncoder = new AudioEncoder(context);
            audioEncoder.setNetworkAvailable(isNetworkAvailable(context));
        } catch (Throwable t) {
            Context appContext = SdkHolder.appContext;
            OwnerRef ownerRef = SdkHolder.ownerRef;
        } finally {
            // Schedule the follow-up tasks whether or not the check above succeeded.
            Handler handler = ResetTask.obtainHandler();
            List<DelayedTask> delayedTasks = new ArrayList<>(3);
            // The single task starts with a 0 ms delay and is given a 15000 ms period.
            long period = 15000L;
            delayedTasks.add(new IntervalTask(handler, 0L, period));
            delayedTasks.size();
            Context appContext = SdkHolder.appContext;
            OwnerRef ownerRef = SdkHolder.ownerRef;
            for (DelayedTask delayedTask : delayedTasks) {
                try {
                    long delay = delayedTask.delay;
                    // With the 0 ms delay above, this takes the post branch, so the task runs as
                    // soon as the handler's looper reaches it. A failure to post one task is
                    // swallowed, so the remaining tasks are still posted.
                    if (delay > 0) {
                        delayedTask.handler.postDelayed(delayedTask, delay);
                    } else {
                        delayedTask.handler.post(delayedTask);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Returns true only when the connectivity service exists and reports an active network that is
     * available. A missing service, no active network, or any exception gives false.
     */
    private boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isAvailable();
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
