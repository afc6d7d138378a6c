/*
 * Runnable that switches an activity's image button to its searching icon and starts a rotation
 * animation loaded from resources on it.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

import java.util.Objects;

public final class ButtonAnimTask implements Runnable {
    public final FirstActivity activity;
    public final ImageButton button;

    public ButtonAnimTask(FirstActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void run() {
        // Throws NullPointerException before the button is changed if no activity was given, since
        // the animation is loaded with it as context.
        Objects.requireNonNull(activity);
        button.setImageResource(R.drawable.ic_search_searching);
        button.startAnimation(AnimationUtils.loadAnimation(activity, R.drawable.anim_search_rotate));
    }
}
