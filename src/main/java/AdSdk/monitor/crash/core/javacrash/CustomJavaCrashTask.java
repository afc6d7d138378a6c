/*
 * Wraps a caller-supplied string as a user-defined Java crash report, assembles it and, when the
 * result has content, starts a new thread to upload it. Any exception is swallowed, so a failed
 * report is silently dropped.
 */
package AdSdk.monitor.crash.core.javacrash;

import AdSdk.monitor.crash.core.AnrUploader;
import AdSdk.monitor.crash.core.CrashUploadTask;
import AdSdk.monitor.crash.core.model.ReportPayload;
import AdSdk.monitor.crash.core.report.assemble.ReportSender;
import AdSdk.monitor.crash.task.core.util.BaseTask;

import com.bytedance.xe.l.p;

import org.json.JSONObject;

public final class CustomJavaCrashTask extends BaseTask {

    /**
     * The raw text stored under "data" exactly as given.
     */
    public final String data;

    public CustomJavaCrashTask(String str) {
        this.data = str;
    }

    @Override
    public void run() {
        ReportPayload reportPayload;
        try {
            reportPayload = new ReportPayload();
            reportPayload.put("data", data);
            reportPayload.put("userdefine", 1);
            // The assembled result replaces the locally built payload and may be null, hence the
            // check that follows.
            reportPayload = ReportSender.inputBuffers().assemble(p.CUSTOM_JAVA, reportPayload);
            if (reportPayload != null) {
                AnrUploader uploader = AnrUploader.getInstance();
                JSONObject json = reportPayload.jsonObject;
                if (json != null && json.length() != 0) {
                    CrashUploadTask uploadTask = new CrashUploadTask(uploader, json);
                    // The upload runs on its own started thread, so run returns without waiting
                    // for it.
                    new com.bytedance.sdk.component.bd.d.p(uploadTask, "hreadExecutor").start();
                }
            }
        } catch (Throwable th) {
        }
    }
}
