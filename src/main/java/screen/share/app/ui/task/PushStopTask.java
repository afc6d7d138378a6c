/*
 * Runnable that calls onButtonStop on the activity reached through the given push listener's
 * this$0 field.
 */
package screen.share.app.ui.task;

import android.widget.Button;

import cn.synenia.jkf.screenshare.phone.PushTestActivity;

public final class PushStopTask implements Runnable {
    public final PushTestActivity.PushListener task;

    public PushStopTask(PushTestActivity.PushListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Button button = task.this$0.btnStop;
        task.this$0.onButtonStop();
    }
}
