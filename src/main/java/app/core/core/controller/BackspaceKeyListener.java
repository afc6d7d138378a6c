/*
 * Watches key events and, when backspace goes down while the activity's editInput is empty, queues
 * SendKeepAliveTask on the shared thread pool.
 */
package app.core.core.controller;

import android.view.KeyEvent;
import android.view.View;

import cn.synenia.jkf.controller.ControllerActivity;

import screen.common.common.util.ThreadPoolManager;

public final class BackspaceKeyListener implements View.OnKeyListener {
    public final ControllerActivity activity;
    public BackspaceKeyListener(ControllerActivity activity) { this.activity = activity; }
    @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (activity.editInput.getText().toString().length() == 0)
            {
                ThreadPoolManager.getInstance().execute(SendKeepAliveTask.INSTANCE);
            }
        }
        // Returning false leaves the event unconsumed, so the normal delete handling still runs.
        return false;
    }
}
