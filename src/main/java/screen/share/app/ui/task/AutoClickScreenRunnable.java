package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;

public final class AutoClickScreenRunnable implements Runnable {
    public final MainActivity activity;

    public AutoClickScreenRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        // Clicks clScreen only while mirroring is false; otherwise the run does nothing.
        if (!activity.mirroring) {
            activity.clScreen.performClick();
        }
    }
}
