/*
 * On every backspace key-down, queues SendRemotePingTask on the thread pool, without the
 * empty-input check that BackspaceKeyListener makes.
 */
package app.core.core.controller;

import android.view.KeyEvent;
import android.view.View;

import cn.synenia.jkf.controller.RemoteInputActivity;

import screen.common.common.util.ThreadPoolManager;

public final class RemoteBackspaceKeyListener implements View.OnKeyListener {
    public final RemoteInputActivity activity;
    public RemoteBackspaceKeyListener(RemoteInputActivity activity) { this.activity = activity; }
    @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            ThreadPoolManager.getInstance().execute(SendRemotePingTask.INSTANCE);
        }
        // The event is left unconsumed so the delete itself still happens.
        return false;
    }
}
