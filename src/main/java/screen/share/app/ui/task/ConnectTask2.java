/*
 * Runnable that opens a TCP connection through the activity's module; on success it records a
 * start time, triggers the timer handler and starts screen capture, otherwise the UI thread runs
 * the stop handler.
 */
package screen.share.app.ui.task;

import AdSdk.log.core.AdLog;

import android.os.SystemClock;

import cn.synenia.jkf.screenshare.phone.PushTestActivity;

public final class ConnectTask2 implements Runnable {
    public final PushTestActivity activity;
    public final String host;
    public final int port;

    public ConnectTask2(PushTestActivity activity, String host, int port) {
        this.activity = activity;
        this.host = host;
        this.port = port;
    }

    @Override
    public final void run() {
        // Only a result above zero counts as success; zero or negative falls through to the stop
        // path.
        if (this.activity.tcpModule.connect(this.host, this.port) > 0) {
            AdLog.tag("HttpServer").info("Connect to server successful!");
            this.activity.startTime = SystemClock.uptimeMillis();
            // Message 1 arrives after 1 ms, with startTime already set as its reference point.
            this.activity.timerHandler.sendEmptyMessageDelayed(1, 1);
            // Blocks the running thread for 100 ms before capture starts.
            SystemClock.sleep(100);
            this.activity.screenCapture.start();
            return;
        }
        this.activity.runOnUiThread(() -> this.activity.onButtonStop());
    }
}
