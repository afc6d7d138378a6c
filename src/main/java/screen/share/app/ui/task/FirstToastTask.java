package screen.share.app.ui.task;

import android.widget.Toast;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

public final class FirstToastTask implements Runnable {
    public final FirstActivity activity;

    public FirstToastTask(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Calls Toast directly, not CommonUtils; Toast needs a Looper thread, such as the UI
        // thread.
        Toast.makeText(activity, activity.getString(2131820796),
                Toast.LENGTH_SHORT).show();
    }
}
