/*
 * Applies a play or pause state to the object reached through this$0 when run, keeping the audio
 * and video controls in step: state 1 marks playing, state 0 marks paused, and any other value
 * changes nothing.
 */
package screen.app.core.multimedia.play;

import cn.synenia.jkf.R;
import cn.synenia.jkf.multimedia.play.AudioVideoPlayActivity;

public final class PlayStateUpdater implements Runnable {
    public final AudioVideoPlayActivity.PlaybackListener owner;
    public final int state;

    public PlayStateUpdater(AudioVideoPlayActivity.PlaybackListener owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        AudioVideoPlayActivity.PlaybackListener o = owner;
        int s = state;

        // Paused: both play/pause checks are cleared, the playing flag drops, and both labels show
        // str_playing; the image animation is stopped only when mediaType is 3001.
        if (s == 0) {
            o.this$0.checkPlayPauseAu.setChecked(false);
            o.this$0.checkPlayPauseVi.setChecked(false);
            o.this$0.playing = false;
            o.this$0.textPlayingAu.setText(o.this$0.getString(R.string.str_playing));
            o.this$0.textPlayingVi.setText(o.this$0.getString(R.string.str_playing));
            if (o.this$0.mediaType == 3001) {
                o.this$0.animatePlayingImage(false);
            }
        } else if (s == 1) {
            o.this$0.checkPlayPauseAu.setChecked(true);
            o.this$0.checkPlayPauseVi.setChecked(true);
            o.this$0.playing = true;
            o.this$0.textPlayingAu.setText(o.this$0.getString(R.string.str_pause));
            o.this$0.textPlayingVi.setText(o.this$0.getString(R.string.str_pause));
            if (o.this$0.mediaType == 3001) {
                o.this$0.animatePlayingImage(true);
            }
        }
    }
}
