/*
 * Runnable that resets the main screen panel to its start state. It sets the background, label
 * text, label color and icon, then hides the follow-up panel and shows the main one.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;

public final class ShowScreenPanelTask implements Runnable {
    public final MainActivity activity;

    public ShowScreenPanelTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.clScreen.setBackground(this.activity.getDrawable(R.drawable.bg_main_screen));
        this.activity.textScreen.setText(this.activity.getString(R.string.str_start_screen));
        // -1 is the ARGB int for opaque white.
        this.activity.textScreen.setTextColor(-1);
        this.activity.imageScreen.setImageResource(R.drawable.ic_main_screen);
        // 8 is View.GONE, so the hidden panel takes no layout space; the 0 on the next line is
        // View.VISIBLE.
        this.activity.clScreenNext.setVisibility(8);
        this.activity.clScreen.setVisibility(0);
    }
}
