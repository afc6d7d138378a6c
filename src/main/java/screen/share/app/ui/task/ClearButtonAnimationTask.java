/*
 * Stops any running animation on the held button and swaps its image to the refresh icon, so the
 * button is left showing a still icon.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import android.widget.ImageButton;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

public final class ClearButtonAnimationTask implements Runnable {
    public final ImageButton button;

    @Override
    public final void run() {
        ImageButton imageButton = this.button;
        // The flag is only read; its value is not used.
        boolean bl = FirstActivity.firstFlag;
        // The animation is cleared before the new image is set.
        imageButton.clearAnimation();
        imageButton.setImageResource(R.drawable.ic_search_refresh);
    }

    public ClearButtonAnimationTask(ImageButton button) {
        this.button = button;
    }
}
