/*
 * Runnable that shows the tool group and hide button, with touch mode selected and zoom and
 * annotation deselected.
 */
package mirror.screen.cast.receiver;

import android.view.View;

import cn.synenia.jkf.tvscreen.MobileScreenActivity;

//显示工具栏任务
public class ShowToolsTask implements Runnable {
    public final MobileScreenActivity activity;

    public ShowToolsTask(MobileScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.btnTouch.setSelected(true);
        this.activity.btnZoom.setSelected(false);
        this.activity.btnAnnotation.setSelected(false);
        this.activity.groupTools.setVisibility(View.VISIBLE);
        this.activity.btnHide.setVisibility(View.VISIBLE);
    }
}
