package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

/**
 * It holds no state, so the shared INSTANCE can be posted any number of times.
 */
public final class NoOpFirstFlagTask2 implements Runnable {
    public static final NoOpFirstFlagTask2 INSTANCE = new NoOpFirstFlagTask2();

    @Override
    public final void run() {
        // The flag is only read; its value is not used.
        boolean bl = FirstActivity.firstFlag;
    }
}
