/*
 * Runnable that sets the controller activity's volume progress bar to the given progress, reaching
 * the activity through the listener's outer reference.
 */
package app.common.core.helper;

import cn.synenia.jkf.controller.ControllerActivity;

public final class ControllerVolumeTask implements Runnable {
    public final ControllerActivity.ControllerListener outer;
    public final int progress;
    public ControllerVolumeTask(ControllerActivity.ControllerListener outer, int progress) {
        this.outer = outer;
        this.progress = progress;
    }
    @Override public void run() { outer.this$0.volumeProgress.setProgress(progress); }
}
