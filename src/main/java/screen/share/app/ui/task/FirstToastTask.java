/*
 * Runnable that shows the not-on-the-same-network tip as a short toast, built directly with Toast
 * rather than through the shared helper.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import android.widget.Toast;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

public final class FirstToastTask implements Runnable {
    public final FirstActivity activity;

    public FirstToastTask(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, activity.getString(R.string.str_not_in_same_net_tips),
                Toast.LENGTH_SHORT).show();
    }
}
