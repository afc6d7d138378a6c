/*
 * Configures the logging library once per process through a lazily created singleton. The
 * constructor reads SettingsManager: when file logging is enabled, it builds a FilePrinter writing
 * to Documents/KShare/logs and initialises Logging with a console printer plus that file printer.
 * Otherwise it initialises Logging with only the platform's default printer. File names come from
 * the inner LogFileNameGenerator, which encodes the entry's priority and hour.
 */
package screen.common.common.util;

import android.os.Environment;
import android.util.Log;

import lib.logging.core.LogConfig;
import lib.logging.core.Logging;
import lib.logging.core.flattener.DefaultFlattener;
import lib.logging.core.internal.Platform;
import lib.logging.core.internal.printer.file.backup.BackupStrategyWrapper;
import lib.logging.core.printer.ConsolePrinter;
import lib.logging.core.printer.Printer;
import lib.logging.core.printer.file.FilePrinter;
import lib.logging.core.printer.file.backup.BackupStrategy;
import lib.logging.core.printer.file.backup.FileSizeBackupStrategy;
import lib.logging.core.printer.file.backup.IndexedBackupStrategy;
import lib.logging.core.printer.file.clean.DefaultCleanStrategy;
import lib.logging.core.printer.file.naming.FileNameGenerator;
import lib.logging.core.printer.file.naming.FixedFileNameGenerator;
import lib.logging.core.printer.file.writer.DefaultWriter;
import app.screen.Placeholder.module.settings.SettingsManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Singleton that sets up logging. Logs always go to the default printer; when the
 * settings enable it, they go to the console and to log files under Documents/KShare/logs.
 */
public class LogFileManager {
    public static volatile LogFileManager instance;
    public LogConfig logger;
    public Printer policy;
    public SettingsManager settings;
    /**
     * Uses double-checked locking on the volatile field, so concurrent first callers construct
     * only one instance. If the constructor throws, instance stays null and the next call retries.
     */
    public static LogFileManager getInstance() {
        if (instance == null) {
            synchronized (LogFileManager.class) {
                if (instance == null) {
                    instance = new LogFileManager();
                }
            }
        }
        return instance;
    }

    public LogFileManager() {
        settings = SettingsManager.getInstance(null);
        // A null SettingsManager is treated like disabled file logging and falls through to the
        // default-printer branch.
        if(settings != null && settings.isFileLoggingEnabled()) {
            LogConfig.Builder builder =
                    new LogConfig.Builder();
            // 3 is the value of android.util.Log.DEBUG; both branches use the same level and tag.
            builder.logLevel = 3;
            builder.tag = "KShare_Log";

            logger = builder.build();

            ConsolePrinter appender = new ConsolePrinter(true);
            File externalDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS);

            // Passing the parent File to the constructor resolves the leading-slash child under
            // the Documents directory rather than the filesystem root.
            File docDir = new File(externalDir, "/KShare/logs");
            if (!docDir.exists()) {
                docDir.mkdirs();
            }

            FilePrinter.Builder fileAppenderFactory = new FilePrinter.Builder(docDir.getAbsolutePath());
            LogFileNameGenerator logFileNameGenerator = new LogFileNameGenerator();
            fileAppenderFactory.fileNameGenerator = logFileNameGenerator;

            // 10 × 1024 × 1024 × 1024 = 10,737,418,240 bytes, the per-file size passed to
            // FileSizeBackupStrategy.
            long maxBackupSize = 10L * 1024 * 1024 * 1024;
            BackupStrategy fileNamePolicy = new FileSizeBackupStrategy(maxBackupSize);
            // The builder field is typed IndexedBackupStrategy, so a plain strategy is wrapped in
            // BackupStrategyWrapper before the cast on the next line.
            if (!(fileNamePolicy instanceof IndexedBackupStrategy)) {
                fileNamePolicy = new BackupStrategyWrapper(fileNamePolicy);
            }
            fileAppenderFactory.backupStrategy = (IndexedBackupStrategy) fileNamePolicy;

            // A negative index or Integer.MAX_VALUE throws IllegalArgumentException out of the
            // constructor and getInstance, before Logging.init runs.
            int maxBackupIndex = fileAppenderFactory.backupStrategy.getMaxBackupIndex();
            if (maxBackupIndex < 0) {
                throw new IllegalArgumentException("Max backup index should not be less than 0");
            }
            if (maxBackupIndex == Integer.MAX_VALUE) {
                throw new IllegalArgumentException(
                        "Max backup index too big: " + maxBackupIndex);
            }
            if (fileAppenderFactory.fileNameGenerator == null) {
                fileAppenderFactory.fileNameGenerator =
                        new FixedFileNameGenerator("log");
            }
            if (fileAppenderFactory.backupStrategy == null) {
                int maxFileSize = 1024 * 1024;
                FileSizeBackupStrategy mfFileNamePolicy = new FileSizeBackupStrategy(maxFileSize);
                fileAppenderFactory.backupStrategy =
                        new BackupStrategyWrapper(mfFileNamePolicy);
            }
            // Clean strategy, flattener and writer are not set above, so each gets its library
            // default here if still null.
            if (fileAppenderFactory.cleanStrategy == null) {
                fileAppenderFactory.cleanStrategy =
                        new DefaultCleanStrategy();
            }
            if (fileAppenderFactory.flattener == null) {
                fileAppenderFactory.flattener =
                        new DefaultFlattener();
            }
            if (fileAppenderFactory.writer == null) {
                fileAppenderFactory.writer =
                        new DefaultWriter();
            }
            policy = new FilePrinter(fileAppenderFactory);
            // Logging is initialised with both printers, so each accepted entry goes to the
            // console and to the current log file.
            Logging.init(logger, appender, policy);
        }else{
            LogConfig.Builder builder =
                    new LogConfig.Builder();
            builder.logLevel = 3;
            builder.tag = "KShare_Log";

            logger = builder.build();
            Logging.init(logger, Platform.current.defaultPrinter());
        }
    }


    // Names log files after the log level and the hour of the entry.
    public class LogFileNameGenerator implements FileNameGenerator {
        /**
         * Builds "logcat_<level>_<yyyy-MM-dd_HH>.log", so entries of different priorities land in
         * separate files and a new name starts each hour. For example, an INFO entry at 14:37 gets
         * the hour suffix "_14".
         */
        @Override
        public String generateFileName(int priority, long milliseconds) {
            // A new SimpleDateFormat is created on each call and formats in the device's default
            // time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH");
            String date = dateFormat.format(new Date(milliseconds));
            String level;
            switch (priority) {
                case Log.VERBOSE:
                    level = "VERBOSE";
                    break;
                case Log.DEBUG:
                    level = "DEBUG";
                    break;
                case Log.INFO:
                    level = "INFO";
                    break;
                case Log.WARN:
                    level = "WARN";
                    break;
                case Log.ERROR:
                    level = "ERROR";
                    break;
                default:
                    // Unknown priorities are named relative to the nearest known bound. Priority 1
                    // gives "VERBOSE-1" (2 − 1), and priority 7 gives "ERROR+1" (7 − 6).
                    if (priority < Log.VERBOSE) {
                        level = "VERBOSE-" + (Log.VERBOSE - priority);
                    } else {
                        level = "ERROR+" + (priority - Log.ERROR);
                    }
            }
            return "logcat_" + level + "_" + date + ".log";
        }

        @Override
        public boolean isEnabled() {
            // Returns true unconditionally, regardless of priority or time.
            return true;
        }
    }

}
