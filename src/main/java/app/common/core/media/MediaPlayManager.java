/*
 * Keeps one lazily created manager per process and holds its current MediaPlayer. stop() is
 * synchronized, so two concurrent stop() calls release the player at most once.
 */
package app.common.core.media;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The app's one music player; stop() ends and releases whatever it is playing.
 */
public class MediaPlayManager {
    public static volatile MediaPlayManager instance;

    public Context context;
    public MediaPlayer player;

    public MediaPlayManager(Context context) {
        this.context = context;
    }

    /**
     * Uses double-checked locking on the volatile instance. It stores only the application
     * context, so the singleton does not keep an Activity alive.
     */
    public static MediaPlayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaPlayManager.class) {
                if (instance == null) {
                    instance = new MediaPlayManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public synchronized void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
