/*
 * Runnable posted to the UI thread that stops any running animation on an image button and puts
 * back its hint image. Both mode branches run the same steps, so the mode value does not change
 * the result.
 */
package cn.synenia.jkf.screenshare.phone;

import android.widget.ImageButton;

public final class ButtonResetRunnable implements Runnable {
    public final ImageButton button;
    public final int mode;

    public ButtonResetRunnable(ImageButton imageButton, int i) {
        this.mode = i;
        this.button = imageButton;
    }

    @Override
    public final void run() {
        int i = this.mode;
        ImageButton imageButton = this.button;
        switch (i) {
            case 0: {
                boolean z = FirstActivity.animating;
                // Clearing the animation before swapping the image keeps an in-progress animation
                // from running on over the restored hint.
                imageButton.clearAnimation();
                imageButton.setImageResource(R.drawable.main_image_hint);
                return;
            }
            default: {
                boolean z = FirstActivity.animating;
                imageButton.clearAnimation();
                imageButton.setImageResource(R.drawable.main_image_hint);
                return;
            }
        }
    }
}
