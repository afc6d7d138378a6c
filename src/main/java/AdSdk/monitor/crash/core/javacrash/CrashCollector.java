/*
 * Builds a Java crash report as JSON from a thrown exception and the thread it came from. It adds
 * an out-of-memory flag, process and device details, and the stacks of the other live threads. It
 * then hands the payload to the report assembler and writes the assembled result to a crash file.
 * The one method works in a fixed order: fill the payload, mark the crash, assemble, then save.
 * Failures while gathering device info or thread stacks are swallowed so the rest of the report
 * still gets built, and failures while saving are swallowed too.
 */
package AdSdk.monitor.crash.core.javacrash;

import AdSdk.monitor.crash.core.AnrUploader;
import AdSdk.monitor.crash.core.CrashRecorder;
import AdSdk.monitor.crash.core.model.ReportPayload;
import AdSdk.monitor.crash.core.report.assemble.ReportSender;
import AdSdk.monitor.crash.core.util.CrashFileUtils;
import AdSdk.monitor.crash.core.util.DeviceInfoUtils;
import AdSdk.monitor.crash.core.util.IgnoredThreadNames;
import app.core.core.controller.CommonUtils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.xe.l.p;
import com.bytedance.xe.l.t.l;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashCollector {
    public Context context;

    public CrashCollector(Context context) {
        this.context = context;
    }

    /**
     * A crashTime of 0 is treated as unknown and replaced with the current time, while "timestamp"
     * always records when the report was built, so the two values can differ.
     */
    public void reportJavaCrash(long crashTime, Thread thread, Throwable throwable) {
        Context context = this.context;

        if (crashTime == 0) {
            crashTime = System.currentTimeMillis();
        }

        ReportPayload org = new ReportPayload();
        org.put("isJava", 1);
        org.put("event_type", "java_crash");
        org.put("timestamp", System.currentTimeMillis());
        org.put("data", CommonUtils.getStackTrace(throwable));
        // walk at most about 20 causes looking for an OutOfMemoryError
        int judgeOOM = 0;
        if (throwable != null) {
            Throwable cause = throwable;
            int depth = 0;
            while (cause != null) {
                if (cause instanceof OutOfMemoryError) {
                    judgeOOM = 1;
                    break;
                }
                if (depth > 20) {
                    break;
                }
                ++depth;
                // A subclass may override getCause and throw; the search then stops and the report
                // is not flagged as OOM.
                try {
                    cause = cause.getCause();
                } catch (Throwable t) {
                    break;
                }
            }
        }
        org.put("isOOM", judgeOOM == 1);
        org.put("crash_time", crashTime);
        org.put("process_name", DeviceInfoUtils.getProcessName(context));

        // The check below treats a null name as a secondary process, since both inequality clauses
        // hold. "pkg:push" counts as secondary because of the colon. A name equal to the package
        // name with no colon does not.
        String str = DeviceInfoUtils.getProcessName(context);
        // a name with ':' or one that differs from the main process marks a secondary process
        if ((str != null && str.contains(":"))
                || ((str == null || !str.equals(context.getPackageName()))
                && (str == null || !str.equals(context.getApplicationInfo().processName)))) {
            org.put("remote_process", 1);
        }

        // Device and memory fields are written straight into the payload's backing JSONObject
        // rather than through put.
        JSONObject jSONObject = org.jsonObject;
        try {
            DeviceInfoUtils.fillBasicInfo(jSONObject);

            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (null != activityManager) {
                DeviceInfoUtils.fillMemoryInfo(jSONObject, activityManager);
            }

            // This call is made whether or not activityManager was obtained.
            DeviceInfoUtils.dialog(jSONObject, activityManager);
        } catch (Throwable th) {
        }

        String crashThreadName = null;
        if (thread != null) {
            crashThreadName = thread.getName();
        }

        if (crashThreadName != null) {
            org.put("crash_thread_name", crashThreadName);
        }

        JSONObject jSONObject2 = null;
        try {
            Map<Thread, StackTraceElement[]> threadMap = Thread.getAllStackTraces();
            jSONObject2 = new JSONObject();

            if (threadMap != null) {
                // The count covers every live thread, including those later skipped by the filters
                // below.
                jSONObject2.put("thread_all_count", threadMap.size());
                JSONArray jSONArray = new JSONArray();

                for (Map.Entry<Thread, StackTraceElement[]> entry : threadMap.entrySet()) {
                    JSONObject jSONObject3 = new JSONObject();

                    Thread beingUsedThread = entry.getKey();
                    String nameOfThread = beingUsedThread.getName();

                    // threads named on the ignore list, or starting with one of its names, are skipped
                    boolean flag = false;
                    for (String ignoredThreadName : IgnoredThreadNames.names) {
                        if (ignoredThreadName.equals(nameOfThread)) {
                            flag = true;
                            break;
                        } else if (!TextUtils.isEmpty(nameOfThread) && nameOfThread.startsWith(ignoredThreadName)) {
                            flag = true;
                            break;
                        }
                    }

                    if (!flag) {
                        // the crashing thread itself is reported separately
                        if (!(crashThreadName != null && (crashThreadName.equals(nameOfThread)
                                || nameOfThread.startsWith(crashThreadName) || nameOfThread.endsWith(crashThreadName)))) {
                            jSONObject3.put("thread_name", beingUsedThread.getName() + "(" + beingUsedThread.getId() + ")");

                            StackTraceElement[] entryTemp = entry.getValue();
                            boolean flag2 = true;
                            if (entryTemp != null) {
                                JSONArray threadStack = new JSONArray();
                                // Each frame becomes "Class.method(line)"; the line number is
                                // negative when it is unknown or the frame is native.
                                for (StackTraceElement stackTraceElement : entryTemp) {
                                    StringBuilder sb3 = new StringBuilder();
                                    sb3.append(stackTraceElement.getClassName());
                                    sb3.append(".");
                                    sb3.append(stackTraceElement.getMethodName());
                                    sb3.append("(");
                                    sb3.append(stackTraceElement.getLineNumber());
                                    sb3.append(")");
                                    String sb4 = sb3.toString();
                                    threadStack.put(sb4);
                                }

                                jSONObject3.put("thread_stack", threadStack);
                                // A thread whose stack array is empty is dropped, but a null stack
                                // array leaves flag2 true, so that thread is kept with only its
                                // name.
                                if (threadStack.length() <= 0) {
                                    flag2 = false;
                                }
                            }

                            if (flag2) {
                                jSONArray.put(jSONObject3);
                            }
                        }
                    }
                }

                jSONObject2.put("thread_stacks", jSONArray);
            } else {
                jSONObject2 = null;
            }
        } catch (Throwable th2) {
            // Any failure here discards the whole thread section, which is then stored as null.
            jSONObject2 = null;
        }
        org.put("all_thread_stacks", jSONObject2);

        // The crash is marked with the current thread's name, which need not be the crashing
        // thread passed in.
        CrashFileUtils.markCrash(this.context, p.JAVA.xe(), Thread.currentThread().getName());

        // The saved JSON comes from the assembled payload, not from org, and it is written only
        // when it has at least one key.
        ReportPayload data = ReportSender.inputBuffers().assemble(p.JAVA, org);

        AnrUploader uploader = AnrUploader.getInstance();
        JSONObject json = data.jsonObject;
        if (json != null && json.length() > 0) {
            try {
                CrashRecorder.instance.prepare();
                l.O000oŠO000o͗Š();
                // The directory is taken from the uploader's context rather than this.context. The
                // nanoTime suffix gives names like java_123456789.npth, so successive crashes
                // normally land in separate files.
                CrashFileUtils.saveCrashFile(CommonUtils.getCrashDirectory(uploader.context),
                        String.format("java_%s.npth", String.valueOf(System.nanoTime())),
                        "https://apmplus.volces.com/apm/collect/crash", json, true);
            } catch (Throwable th) {
            }
        }
    }
}
