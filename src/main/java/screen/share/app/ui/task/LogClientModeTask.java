/*
 * Runnable that writes the client mode number, fixed at construction, to the debug log under the
 * "dev" tag.
 */
package screen.share.app.ui.task;

import android.util.Log;

public final class LogClientModeTask implements Runnable {
    public final int mode;

    public LogClientModeTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        Log.d("dev", "onClientModeType: " + this.mode);
    }
}
