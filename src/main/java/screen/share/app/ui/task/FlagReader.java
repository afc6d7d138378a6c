/*
 * Stateless Runnable, shared through the single INSTANCE, whose run only reads the static
 * FirstActivity.flag.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

public final class FlagReader implements Runnable {
    public static final FlagReader INSTANCE = new FlagReader();

    @Override // java.base/java.lang.Runnable#run()
    public final void run() {
        boolean flag;
        flag = FirstActivity.flag;
    }
}
