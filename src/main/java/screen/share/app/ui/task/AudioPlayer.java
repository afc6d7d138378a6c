/*
 * Runnable that logs the retry count of the activity reached through the held listener, then
 * dismisses that activity's custom dialog when one exists and is showing.
 */
package screen.share.app.ui.task;

import android.app.Dialog;
import android.util.Log;

import cn.synenia.jkf.screenshare.phone.FirstActivity$10;

import java.util.Objects;

public final class AudioPlayer implements Runnable {
    public final FirstActivity$10 owner;

    public AudioPlayer(FirstActivity$10 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FirstActivity$10 listener = this.owner;

        Objects.requireNonNull(listener);
        Log.d("dev", "onClientDisconnect: serverType" + listener.this$0.retryCount);

        Dialog dialog = listener.this$0.customDialog;
        // The null check covers the case where no dialog has been created yet.
        if (dialog != null && dialog.isShowing()) {
            listener.this$0.customDialog.dismiss();
        }
    }
}
