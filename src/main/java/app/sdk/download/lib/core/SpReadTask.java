/*
 * Runs StartTask.loadFromSp for its owner and reports any Exception through the exception monitor
 * instead of letting it escape run.
 */
package app.sdk.download.lib.core;

import app.sdk.download.lib.ExceptionMonitor;

public class SpReadTask implements Runnable {

    public final StartTask owner;

    public SpReadTask(StartTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            StartTask.loadFromSp(owner);
        } catch (Exception e) {
            ExceptionMonitor.Holder.INSTANCE.reporter.
                    report(false, e, "读取sp出错");
        }
    }
}
