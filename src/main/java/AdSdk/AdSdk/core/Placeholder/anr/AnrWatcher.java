/*
 * Polls the system ANR trace file and passes its state to an AnrChecker. The constructor schedules
 * resetTask once and schedules this watcher with TaskScheduler. Each run reports status 200 with
 * the trace path when the file exists and is readable, and otherwise 100 with null. A true result
 * from the checker sets reported and schedules another reset.
 */
package AdSdk.AdSdk.core.Placeholder.anr;

import AdSdk.AdSdk.core.Placeholder.monitor.MonitorConfig;
import AdSdk.AdSdk.core.Placeholder.monitor.TaskScheduler;

import java.io.File;

public class AnrWatcher implements Runnable {

    public final AnrChecker tracker;

    /**
     * Set after a positive check, and while it is true run returns at once. It is volatile so that
     * the write in resetTask is seen by later runs.
     */
    public volatile boolean reported = false;

    public AnrWatcher(AnrChecker tracker) {
        this.tracker = tracker;
        final String fileName = "/data/anr/traces.txt";

        final File tracerFile = new File(fileName);
        final long lastModified = tracerFile.exists() ?  tracerFile.lastModified() : 0;

        MonitorConfig.setMode(2L);
        //ANR重置处理消息
        TaskScheduler.context().schedule(4500L, resetTask, 1, 0L);

        TaskScheduler.context().schedule(5000L, this, 40, 5000L);
    }

    public Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            reported = false;
        }
    };

    @Override
    public void run() {
        if (reported) {
            return;
        }
        final String fileName = "/data/anr/traces.txt";
        File tracerFile = new File(fileName);
        boolean hasTracerFile = tracerFile.exists() && tracerFile.canRead();

        int status = hasTracerFile ? 200 : 100;

        if (tracker.check(status, hasTracerFile ? fileName : null, 25)) {
            reported = true;
            TaskScheduler.context().schedule(4500L, resetTask, 1, 0L);
        }
    }
}
