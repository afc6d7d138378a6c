/*
 * Runnable that hides the TV activity's tool group and hide button and records the hidden state
 * through setToolsVisible(false).
 */
package mirror.screen.cast.receiver;

import android.view.View;

import cn.synenia.jkf.tvscreen.TvScreenActivity;

//隐藏工具栏任务
public class TvHideToolsTask implements Runnable {
    public final TvScreenActivity activity;

    public TvHideToolsTask(TvScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.groupTools.setVisibility(View.GONE);
        this.activity.btnHide.setVisibility(View.GONE);
        this.activity.setToolsVisible(false);
    }
}
