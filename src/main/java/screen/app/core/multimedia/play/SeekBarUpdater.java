/*
 * Copies one progress value into both the video and the audio seek bar when run, so the two stay
 * equal; the value is passed on unchanged, with no range check.
 */
package screen.app.core.multimedia.play;

import cn.synenia.jkf.multimedia.play.AudioVideoPlayActivity;

public final class SeekBarUpdater implements Runnable {
    public final AudioVideoPlayActivity.PlaybackListener owner;
    public final int progress;

    public SeekBarUpdater(AudioVideoPlayActivity.PlaybackListener owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        AudioVideoPlayActivity.PlaybackListener o = owner;
        int p = progress;
        o.this$0.sbScheduleVi.setProgress(p);
        o.this$0.sbScheduleAu.setProgress(p);
    }
}
