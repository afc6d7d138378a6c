/*
 * Stops streaming on the listener's activity and then stops its screen share client. Both calls
 * run while holding the static TvScreenActivity.playbackLock, so they cannot interleave with other
 * code that takes that lock.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.TvScreenActivity;
import mirror.sdk.screen.stream.StreamListener;

import java.util.Objects;
import java.util.concurrent.locks.Lock;

public final class StopLockedTask implements Runnable
{

    public final StreamListener callback;

    public StopLockedTask(StreamListener streamListener)
    {
        this.callback = streamListener;
    }

    @Override
    public final void run()
    {
        StreamListener streamListener = this.callback;
        Objects.requireNonNull(streamListener);
        Lock lock = TvScreenActivity.playbackLock;
        lock.lock();
        try
        {
            streamListener.activity.stopStreaming();
            streamListener.activity.screenShareClient.stop();
        }
        finally
        {
            // The unlock sits in finally so the lock is freed even if either stop call throws.
            // Without it, later callers of lock() would block forever.
            TvScreenActivity.playbackLock.unlock();
        }
    }
}
