/*
 * Puts the TV screen's toolbar into touch mode. Touch is selected, zoom and annotation are
 * deselected, and the tool group and hide button are made visible.
 */
package screen.mirror.core.player;

import android.view.View;

import cn.synenia.jkf.tvscreen.TvScreenActivity;

public class TvControlsRunnable implements Runnable {
    public final TvScreenActivity activity;

    public TvControlsRunnable(TvScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.btnTouch.setSelected(true);
        activity.btnZoom.setSelected(false);
        activity.btnAnnotation.setSelected(false);
        activity.groupTools.setVisibility(View.VISIBLE);
        activity.btnHide.setVisibility(View.VISIBLE);
    }
}
