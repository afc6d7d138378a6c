package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

/**
 * It holds no state, so the shared INSTANCE can be posted any number of times.
 */
public final class NoOpFirstFlagTask implements Runnable {
    public static final NoOpFirstFlagTask INSTANCE = new NoOpFirstFlagTask();

    @Override
    public final void run() {
        // The flag is only read; its value is not used.
        boolean bl = FirstActivity.firstFlag;
    }
}
