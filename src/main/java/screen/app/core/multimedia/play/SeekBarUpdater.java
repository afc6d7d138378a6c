package screen.app.core.multimedia.play;

import cn.synenia.jkf.multimedia.play.AudioVideoPlayActivity$2;

public final class SeekBarUpdater implements Runnable {
    public final AudioVideoPlayActivity$2 owner;
    public final int progress;

    public SeekBarUpdater(AudioVideoPlayActivity$2 owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    /**
     * Both seek bars get the same progress so the audio and video views stay in step.
     */
    @Override
    public void run() {
        AudioVideoPlayActivity$2 o = owner;
        int p = progress;
        o.this$0.sbScheduleVi.setProgress(p);
        o.this$0.sbScheduleAu.setProgress(p);
    }
}
