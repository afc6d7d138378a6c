/*
 * Writes a debug log line under the tag qj23 that holds the attempt number passed in.
 */
package screen.share.app.ui.task;

import android.util.Log;

public final class ReconnectLogRunnable implements Runnable {
    public final int attempt;

    @Override
    public final void run() {
        // ReconnectTask passes zero-based values, so the first try logs 0.
        Log.d("qj23", " 第 " + this.attempt + "次重连");
    }

    public ReconnectLogRunnable(int attempt) {
        this.attempt = attempt;
    }
}
