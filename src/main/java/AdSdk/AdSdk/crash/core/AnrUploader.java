package AdSdk.AdSdk.crash.core;

import AdSdk.AdSdk.crash.core.report.ReportWriter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.xe.l.t.l;

import java.io.File;

import app.core.core.controller.CommonUtils;

import org.json.JSONObject;

/**
 * Lazily created shared instance responsible for handling Application Not Responding (ANR) uploads.
 */
public class AnrUploader {

    private static final String ANR_CRASH_URL = "https://apmplus.volces.com/apm/collect/crash";

    public volatile Context context;

    @SuppressLint("StaticFieldLeak")
    public static volatile AnrUploader instance;

    /**
     * @param context Non-null application context.
     */
    public AnrUploader(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Returns the shared instance, creating it on first use.
     *
     * @return The shared instance.
     */
    public static AnrUploader getInstance() {
        // Built lazily from SdkHolder.appContext on the first call.
        if (instance == null) {
            instance = new AnrUploader(SdkHolder.appContext);
        }
        return instance;
    }

    /**
     * Saves the ANR information to a local file and uploads it; the file is deleted
     * once the upload succeeds.
     *
     * @param json The JSON data to be uploaded.
     */
    public void upload(JSONObject json) {

        // Null or empty JSON returns at once, so no report file is written.
        if (json == null || json.length() <= 0) {
            return;
        }

        // Any Throwable is swallowed, including a null upload result, and the saved file is left
        // in place.
        try {
            SdkHolder.network.init();
            l.O000oŠO000o͗Š();
            // The nanoTime suffix gives successive reports separate files, for example
            // anr_123456789.npth.
            String anrFileName = String.format("anr_%s.npth", String.valueOf(System.nanoTime()));
            // The report is saved before sending, so a copy stays on disk if the send fails or
            // throws.
            String anrFilePath = ReportWriter.saveReport(CommonUtils.getLogDir(context), anrFileName, ANR_CRASH_URL, json, true);
            json.put("upload_scene", "direct");
            UploadResult uploadResult = l.oOoOŞoOoO๓Ş(ANR_CRASH_URL, json.toString(), true);

            // Only code 0 counts as success. Any other code keeps the saved file.
            final boolean uploadOK = uploadResult.code == 0;
            // An empty path means nothing was saved, so there is no file to delete.
            if (uploadOK && !TextUtils.isEmpty(anrFilePath)) {
                File file = new File(anrFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
