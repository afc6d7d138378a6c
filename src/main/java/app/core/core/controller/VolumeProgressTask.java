package app.core.core.controller;

import cn.synenia.jkf.controller.ControllerActivity$1;

public final class VolumeProgressTask implements Runnable {
    public final ControllerActivity$1 outer;
    public final int progress;
    public VolumeProgressTask(ControllerActivity$1 outer, int progress) {
        this.outer = outer;
        this.progress = progress;
    }
    /**
     * Applies the stored progress through the outer instance's this$0 activity reference.
     */
    @Override public void run() { outer.this$0.volumeProgress.setProgress(progress); }
}
