/*
 * Runnable that asks the audio/video activity to animate its playing image, passing true, when a
 * thread or handler runs it.
 */
package screen.app.core.multimedia.play;

import cn.synenia.jkf.multimedia.play.AudioVideoPlayActivity;

/**
 * 动画播放
 */
public final class AnimateImageTask implements Runnable {
    public final AudioVideoPlayActivity activity;

    public AnimateImageTask(AudioVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.animatePlayingImage(true);
    }

}
