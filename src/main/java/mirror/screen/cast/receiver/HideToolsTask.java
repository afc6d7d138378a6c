/*
 * Runnable that hides the activity's tool group and hide button and records the hidden state
 * through setToolsVisible(false).
 */
package mirror.screen.cast.receiver;

import android.view.View;

import cn.synenia.jkf.tvscreen.MobileScreenActivity;

//隐藏工具栏任务
public class HideToolsTask implements Runnable {
    public final MobileScreenActivity activity;

    public HideToolsTask(MobileScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.groupTools.setVisibility(View.GONE);
        this.activity.btnHide.setVisibility(View.GONE);
        this.activity.setToolsVisible(false);
    }
}
