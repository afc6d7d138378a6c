package AdSdk.AdSdk.crash.core;

import org.json.JSONObject;

/**
 * Carries the numeric status of an upload and keeps only the code; callers treat a code of 0 as
 * success.
 */
public class UploadResult {
    public final int code;

    public UploadResult(int code) {
        this.code = code;
    }

    public UploadResult(int code, Throwable t) {
        this.code = code;
        t.getMessage();
    }

    public UploadResult(int code, String message) {
        this.code = code;
    }

    public UploadResult(int code, JSONObject body) {
        this.code = code;
    }
}
