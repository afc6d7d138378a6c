/*
 * Gathers many small callback roles in one class: a constructor-set integer `type` picks the
 * behaviour of `accept`, `create`, `formatTrace` and `toString`, while the other overrides behave
 * the same for every instance. The no-argument constructor sets up logging, adding a file printer
 * under the public Documents folder only when a loaded file-log config has "tv_log_switch" on.
 * `getInstance` keeps one such instance in `sDownloadInstance`. The notification schedulers check
 * a per-download setting, warm the icon cache with `preloadIcon`, then queue a `NotificationTask`
 * after a delay. The report callbacks look up the ad model for a download id and pass the event to
 * `EventReporter`.
 */
package cn.synenia.jkf.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import cn.synenia.jkf.controller.fragment.AirMouseFragment;

import com.bytedance.sdk.component.utils.dz;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.ss.android.socialbase.downloader.co.p;
import com.ss.android.socialbase.downloader.downloader.rj;
import com.ss.android.socialbase.downloader.downloader.t;
import com.ss.android.socialbase.downloader.notification.l;
import com.ss.android.socialbase.downloader.x.xe;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import loader.LoaderRegistry;
import loader.StreamLoader;

import adcore.DeviceHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback implementation; the behaviour of several members depends on {@code type}.
 */
public  class DownloadCallbacks implements factory.ObjectFactory,rj,consumer.ObjectConsumer,p,range.RangeListener,playback.PlaybackListener,TTAppDownloadListener, bitmappool.BitmapPool, bitmaps.BitmapAllocator, install.InstallChecker, task.TaskObserver, task.TaskCallback, bitmaps.BitmapRecycler, loader.LoaderFactory, formatter.ObjectFormatter {
    public static volatile DownloadCallbacks sInstance;
    /**
     * Written only by getInstance; volatile so a thread that sees it non-null also sees the
     * constructor's work finished.
     */
    public static volatile DownloadCallbacks sDownloadInstance;
    /**
     * Selects behaviour: 10 makes accept a no-op and toString return "EmptyConsumer", 17 makes
     * create return a SHA-256 container, 28 makes formatTrace take a Throwable; other values take
     * the default branches.
     */
    public final int type;

    public DownloadCallbacks(int i) {
        this.type = i;
    }

    /**
     * The fragment is not stored; only the fixed type 5 is kept.
     */
    public DownloadCallbacks(AirMouseFragment fragment) {
        this.type = 5;
    }

    /**
     * Runs the logging setup as a side effect, so each call re-runs the static printer setup on
     * the kotlin.text helper.
     */
    public DownloadCallbacks() {
        this.type = 0;
        // Passing null is allowed here; a null result falls through to the console-only setup
        // below.
        logconfig.FileLogConfig logConfig = logconfig.FileLogConfig.load(null);
        if (logConfig != null && logConfig.isSwitchOn("tv_log_switch")) {
            logsetup.LogOptions options = new logsetup.LogOptions();
            options.level = 3;
            options.tag = "KShare_Log";
            logsetup.LogOptions builtOptions = options.build();
            consoleprint.ConsolePrinter consolePrinter = new consoleprint.ConsolePrinter(true);
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            File commFile = new File(file, "/KShare/logs");
            // An existing folder is reused; the result of mkdirs is not checked, so a failed
            // create only shows up when the printer writes.
            if (!commFile.exists()) {
                commFile.mkdirs();
            }
            String path = commFile.getAbsolutePath();
            logconfig.FileLogConfig fileConfig = new logconfig.FileLogConfig();
            fileConfig.directory = path;
            // Fresh instances with types 14 and 27 serve as the name strategy and line formatter;
            // neither matches a case in the shown switches, so formatTrace, create and accept take
            // their default branches for them.
            fileConfig.nameStrategy = new DownloadCallbacks(14);
            sizelimit.SizeLimit sizeLimit = new sizelimit.SizeLimit();
            // 10737418240 bytes is 10 × 1024³, that is 10 GiB, as the size limit for the backup
            // policy.
            sizeLimit.maxBytes = 10737418240L;
            backup.BackupPolicy backupPolicy = new backup.BackupPolicy();
            backupPolicy.sizeLimit = sizeLimit;
            fileConfig.backupStrategy = backupPolicy;
            // Defaults are filled in only where the new config left a slot null, so anything the
            // config constructor already set is kept.
            if (((cleanup.CleanPolicy) fileConfig.cleanStrategy) == null) {
                fileConfig.cleanStrategy = new cleanup.CleanPolicy();
            }
            if (fileConfig.lineFormatter == null) {
                fileConfig.lineFormatter = new DownloadCallbacks(27);
            }
            if (fileConfig.fallbackFormatter == null) {
                fileConfig.fallbackFormatter = new DefaultLogFormatter();
            }
            // Installs console and file printers together; the return skips the console-only setup
            // that follows.
            kotlin.text.O0oOOu172O0oOOu8b2u172_2.OoO0oƋOoO0oǯƋ(builtOptions, consolePrinter, new fileprint.FilePrinter(fileConfig));
            return;
        }
        // Fallback when the config is missing or the switch is off: same level 3 and tag, with one
        // printer from the default provider.
        logsetup.LogOptions defaultOptions = new logsetup.LogOptions();
        defaultOptions.level = 3;
        defaultOptions.tag = "KShare_Log";
        kotlin.text.O0oOOu172O0oOOu8b2u172_2.OoO0oƋOoO0oǯƋ(defaultOptions.build(), logutil.DefaultPrinterProvider.instance.createPrinter());
    }

    private final void discard(Object obj) {
    }

    @Override
    public void accept(Object obj) {
        // Any type except 10 treats obj as a Throwable, so a non-Throwable argument fails with
        // ClassCastException before reaching the error handler.
        switch (this.type) {
            case 10:
                return;
            default:
                plugins.ErrorHandler.onError(new OnErrorNotImplementedException((Throwable) obj));
                return;
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        kotlin.text.O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("DML").log("onInstalled==,fileName=" + fileName + ",appName=" + appName);
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        kotlin.text.O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("DML").log(textutil.StringBuilders.of(totalBytes, "onDownloadFailed==totalBytes=", ",currBytes=").append(currBytes).append(",fileName=").append(fileName).append(",appName=").append(appName).toString());
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        kotlin.text.O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("DML").log("onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        kotlin.text.O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("DML").log(textutil.StringBuilders.of(totalBytes, "onDownloadPaused===totalBytes=", ",currBytes=").append(currBytes).append(",fileName=").append(fileName).append(",appName=").append(appName).toString());
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        kotlin.text.O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("DML").log(textutil.StringBuilders.of(totalBytes, "onDownloadActive==totalBytes=", ",currBytes=").append(currBytes).append(",fileName=").append(fileName).append(",appName=").append(appName).toString());
    }

    /**
     * Builds "time|level|tag|message", e.g. formatLog(3, 1000, "A", "b") gives "1000|D|A|b";
     * levels 2 to 6 map to V, D, I, W, E.
     */
    public static String formatLog(int i, long j, String str, String str2) {
        Object obj;
        switch (i) {
            case 2:
                obj = "V";
                break;
            case 3:
                obj = "D";
                break;
            case 4:
                obj = "I";
                break;
            case 5:
                obj = "W";
                break;
            case 6:
                obj = "E";
                break;
            default:
                // Only levels above 6 or below 2 reach here: 7 gives "E+1", 1 gives "V-1" and 0
                // gives "V-2".
                if (i >= 2) {
                    obj = "E+" + (i - 6);
                    break;
                }
                obj = "V-" + (2 - i);
                break;
        }
        return new StringBuilder().append(Long.toString(j)).append('|').append(obj).append('|').append(str).append('|').append(str2).toString();
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the instance exists, and the
     * read inside the lock stops two threads from both constructing.
     */
    public static void getInstance() {
        if (sDownloadInstance != null) {
            return;
        }
        synchronized (DownloadCallbacks.class) {
            if (sDownloadInstance == null) {
                sDownloadInstance = new DownloadCallbacks();
            }
        }
    }

    @Override
    public void goScheduler() {
    }

    @Override
    public boolean xe(Context context) {
        if (context == null) {
            return true;
        }
        try {
            return context.getPackageManager().canRequestPackageInstalls();
        } catch (final Throwable th) {
            return true;
        }
    }

    @Override
    public void xe(Throwable throwable, String str) {
    }

    /**
     * Does nothing when the cache already holds a bitmap for this id or when co(downloadId) gives
     * null.
     */
    public static void preloadIcon(int downloadId) {
        com.ss.android.socialbase.downloader.t.p downloadInfo;
        notice.IconCache imageLoaderCache = (notice.IconCache) notice.IconLoader.getInstance().cache;
        if (((Bitmap) imageLoaderCache.get(downloadId)) == null && (downloadInfo = t.l(runtime.AppRuntime.getContext()).co(downloadId)) != null) {
            notice.IconLoader imageLoader = notice.IconLoader.getInstance();
            String iconUrl = downloadInfo.ax();
            // The cache is checked again just before submitting, and a download with an empty icon
            // URL gets no fetch task.
            if (!TextUtils.isEmpty(iconUrl) && ((Bitmap) ((notice.IconCache) imageLoader.cache).get(downloadId)) == null) {
                com.ss.android.socialbase.downloader.downloader.p.dz().submit(new iconfetch.IconFetchTask(imageLoader, downloadId, 2, iconUrl));
            }
        }
    }

    /**
     * Reports only when "report_api_hijack" is non-zero, currentSDK is positive and the gap beats
     * the threshold (default 500); e.g. 100 and 700 give a gap of 600, so an event is sent.
     */
    public static void reportApiHijack(int currentSDK, int targetSDk, model.AdDownloadModel adInfo) {
        if (adInfo == null) {
            return;
        }
        xe settings = xe.xe(adInfo.downloadId);
        if (settings.xe("report_api_hijack", 0) != 0) {
            int diff = targetSDk - currentSDK;
            if (currentSDK > 0 && diff > settings.xe("check_api_hijack_version_code_diff", 500)) {
                JSONObject json = new JSONObject();
                try {
                    json.put("version_code_diff", diff);
                    json.put("installed_version_code", targetSDk);
                    json.put("hijack_type", 1);
                } catch (JSONException e) {
                    dz.xe(e);
                }
                report.EventReporter.report(null, "api_hijack", json, adInfo);
            }
        }
    }

    /**
     * Delay is given in seconds and converted to milliseconds; nothing is scheduled unless
     * "notification_opt_2" is exactly 1.
     */
    public void scheduleShowNotification(model.AdDownloadModel adInfo, long delay) {
        int id = adInfo.downloadId;
        if (xe.xe(id).l("notification_opt_2") == 1) {
            preloadIcon(id);
            // Passes 0 to the task here; the update and cancel schedulers pass 1 and 2, and
            // otherwise the three methods run the same steps.
            notifytask.NotificationTask task = new notifytask.NotificationTask(this, id, adInfo, 0);
            adcore.TaskScheduler.instance.schedule(task, delay * 1000L);
        }
    }

    public void scheduleUpdateNotification(model.AdDownloadModel adInfo, long delay) {
        int id = adInfo.downloadId;
        if (xe.xe(id).l("notification_opt_2") == 1) {
            preloadIcon(id);
            notifytask.NotificationTask task = new notifytask.NotificationTask(this, id, adInfo, 1);
            adcore.TaskScheduler.instance.schedule(task, delay * 1000L);
        }
    }

    public void scheduleCancelNotification(model.AdDownloadModel adInfo, long delay) {
        int id = adInfo.downloadId;
        if (xe.xe(id).l("notification_opt_2") == 1) {
            preloadIcon(id);
            notifytask.NotificationTask task = new notifytask.NotificationTask(this, id, adInfo, 2);
            adcore.TaskScheduler.instance.schedule(task, delay * 1000L);
        }
    }

    /**
     * Failures are reported only by writing an error_code into json: 1004 when notifications are
     * off, 1005 when co(downloadId) gives null.
     */
    public static void showDownloadNotification(DownloadCallbacks callbacks, int downloadId, model.AdDownloadModel result, JSONObject json) {
        if (!notice.NotificationHelper.isEnabled()) {
            jsonutil.JsonHelper.put(json, "error_code", 1004);
            return;
        }


        com.ss.android.socialbase.downloader.t.p downloadInfo = t.l(runtime.AppRuntime.getContext()).co(downloadId);
        if (downloadInfo == null) {
            jsonutil.JsonHelper.put(json, "error_code", 1005);
            return;
        }
        // Any entry already held for this id goes to r(downloadId) before the new item is
        // registered, so stale state for the id is not reused.
        if (l.xe().wn(downloadId) != null) {
            l.xe().r(downloadId);
        }

        Context context = runtime.AppRuntime.getContext();
        String s1 = downloadInfo.i();
        downloadInfo.hs();
        downloadInfo.co();
        String v = downloadInfo.v();
        notice.DownloadNotificationItem notificationListener = new notice.DownloadNotificationItem(context, downloadId, s1, v);
        notificationListener.xe(downloadInfo.vw());
        notificationListener.l(downloadInfo.hp());

        notificationListener.xe(downloadInfo.xf(), null, false, false);

        l.xe().xe(notificationListener);
        notificationListener.xe(null, false);

        // The show event is sent only after the item is built and registered; both early returns
        // skip it.
        report.EventReporter.report(null, "download_notification_show", json, result);
    }

    @Override
    public void onTaskCreated(task.Task task) {
    }

    @Override
    public Object create() {
        // Type 17 gives a SHA-256 digest wrapper; a missing algorithm is rethrown unchecked, so
        // callers need no checked handler.
        switch (type) {
            case 17:
                try {
                    return new digest.DigestContainer(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e10) {
                    throw new RuntimeException(e10);
                }
            default:
                return new pooled.PooledObject();
        }
    }

    @Override
    public void scheduleTask() {
        // Posts a ControlEvent with code 16388; scheduleCancel and scheduleRelease post 16386 and
        // 16389 the same way, and any response comes from handlers on EventDispatcher.
        EventDispatcher.getInstance().post(new event.ControlEvent(16388, 0));
    }


    @Override
    public void onRangeChanged(float f, float f1) {
    }

    @Override
    public void startTask(task.Task tasks) {
        tasks.onStart();
    }

    @Override
    public void onStart() {
    }

    @Override
    public loader.Loader parseBody(LoaderRegistry registry) {
        // Gets the loader the registry builds for LoaderModel to InputStream and wraps it in a
        // StreamLoader with 1 as its second argument.
        return new StreamLoader(registry.build(loader.LoaderModel.class, InputStream.class), 1);
    }

    @Override
    public void onResult(Object obj) {
    }

    @Override
    public String formatTrace(Object obj) {
        switch (this.type) {
            case 28:
                Throwable th = (Throwable) obj;
                String separator = logformat.LogFormatDefaults.separator;
                Throwable th2 = th;
                // Walks the whole cause chain; if any cause is an UnknownHostException the trace
                // becomes an empty string instead of being printed.
                while (th2 != null) {
                    if (th2 instanceof UnknownHostException) {
                        return "";
                    }
                    th2 = th2.getCause();
                }
                // Otherwise the full stack trace is printed into an in-memory writer and returned
                // as text.
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                th.printStackTrace(printWriter);
                printWriter.flush();
                return stringWriter.toString();
            default:
                StackTraceElement[] stackTraceElementArr = (StackTraceElement[]) obj;
                StringBuilder sb2 = new StringBuilder(256);
                // Default branch expects a StackTraceElement array: empty gives null and a single
                // frame gets the "─" prefix.
                if (stackTraceElementArr.length == 0) {
                    return null;
                }
                if (stackTraceElementArr.length == 1) {
                    return "\t\u2500 " + stackTraceElementArr[0].toString();
                }
                int length = stackTraceElementArr.length;
                // Each frame but the last gets "├" and a line separator and the last gets "└" with
                // no trailing separator; three frames give lines ├, ├, └.
                for (int i = 0; i < length; i++) {
                    if (i != length - 1) {
                        sb2.append("\t\u251c ");
                        sb2.append(stackTraceElementArr[i].toString());
                        sb2.append(logutil.SystemInfo.lineSeparator);
                    } else {
                        sb2.append("\t\u2514 ");
                        sb2.append(stackTraceElementArr[i].toString());
                    }
                }
                return sb2.toString();
        }
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void releaseBitmap(Bitmap bitmap, bitmappool.BitmapPool pool) {
    }

    @Override
    public void xe(com.ss.android.socialbase.downloader.t.p pVar, int reserveWifiStatus, int reserveWifiSource) {
        // The event is sent with the looked-up model as is; a JSONException while adding the two
        // fields goes to dz.xe and does not stop the report.
        model.AdDownloadModel baseAdEntity = admodel.AdModelStore.instance.getModel(pVar);
        JSONObject json = new JSONObject();
        try {
            json.putOpt("reserve_wifi_source", Integer.valueOf(reserveWifiSource));
            json.putOpt("reserve_wifi_status", Integer.valueOf(reserveWifiStatus));
        } catch (JSONException e10) {
            dz.xe(e10);
        }
        report.EventReporter.reportEvent("pause_reserve_wifi", json, baseAdEntity);
    }

    @Override
    public void scheduleCancel() {
        EventDispatcher.getInstance().post(new event.ControlEvent(16386, 0));
    }

    @Override
    public void scheduleRelease() {
        EventDispatcher.getInstance().post(new event.ControlEvent(16389, 0));
    }

    @Override
    public Bitmap allocateBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        // Recycles the bitmap right away; the caller must not draw or read it afterwards.
        bitmap.recycle();
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 10:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    @Override
    public void l(int downloadId, String event, JSONObject json) {
        // Reports only when co(downloadId) and the model lookup both give non-null; otherwise the
        // event is dropped silently.
        com.ss.android.socialbase.downloader.t.p downloadInfo = t.l(runtime.AppRuntime.getContext()).co(downloadId);
        if (downloadInfo != null) {
            model.AdDownloadModel adModel = admodel.AdModelStore.instance.getModel(downloadInfo);
            if (adModel != null) {
                report.EventReporter.reportEvent(event, json, adModel);
            }

        }
    }

    @Override
    public void xe(int downloadId, String event, JSONObject json) {
        com.ss.android.socialbase.downloader.t.p downloadInfo = t.l(runtime.AppRuntime.getContext()).co(downloadId);
        if (downloadInfo != null) {
            model.AdDownloadModel adModel = admodel.AdModelStore.instance.getModel(downloadInfo);
            if (adModel != null) {
                // For "install_view_result" the fields are copied into a new object before the
                // extra download fields and model_id are added, so those keys are put on the new
                // object, not on the caller's json.
                if ("install_view_result".equals(event)) {
                    JSONObject merged = new JSONObject();
                    merge.JsonCopier.copy(json, merged);
                    DeviceHolder.putDownloadInfo(downloadInfo, merged);
                    jsonutil.JsonHelper.put(merged, "model_id", adModel.modelId);
                    json = merged;
                }

                report.EventReporter.report(null, event, json, adModel);
            }

        }
    }
}
