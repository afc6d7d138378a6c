/*
 * Runnable that resets the clear button of a FirstActivity: it looks the button up by id, stops
 * any animation running on it and puts back its idle image.
 */
package screen.share.app.ui.task;

import android.widget.ImageButton;

import cn.synenia.jkf.screenshare.phone.FirstActivity;
import cn.synenia.jkf.screenshare.phone.R;

public final class ClearButtonAnimTask implements Runnable {
    public final FirstActivity activity;

    public ClearButtonAnimTask(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override // java.base/java.lang.Runnable#run()
    public final void run() {
        ImageButton imageButton = (ImageButton) activity.findViewById(R.id.btn_clear);
        imageButton.clearAnimation();
        imageButton.setImageResource(R.mipmap.screen_air_device_btn_clean);
    }
}
