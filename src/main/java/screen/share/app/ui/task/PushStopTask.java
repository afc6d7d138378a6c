package screen.share.app.ui.task;

import android.widget.Button;

import cn.synenia.jkf.screenshare.phone.PushTestActivity$2;

public final class PushStopTask implements Runnable {
    public final PushTestActivity$2 task;

    public PushStopTask(PushTestActivity$2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Button button = task.this$0.btnStop;
        // Stop handling lives in the outer activity; this task only forwards to it.
        task.this$0.onButtonStop();
    }
}
