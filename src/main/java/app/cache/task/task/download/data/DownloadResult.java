/*
 * Carries a result type together with an optional numeric code or text message.
 */
package app.cache.task.task.download.data;

public class DownloadResult {

    public int code;

    /**
     * 信息
     */
    public String message;


    public int type;

    public int getType() {
        return type;
    }

    /**
     * Each constructor leaves the fields it does not take at 0 or null.
     */
    public DownloadResult(int type) {
        this.type = type;
        this.code = 0;
        this.message = null;
    }

    public DownloadResult(int type, int code) {
        this.type = type;
        this.code = code;
        this.message = null;
    }

    public DownloadResult(int type, String message) {
        this.type = type;
        this.code = 0;
        this.message = message;
    }
}
