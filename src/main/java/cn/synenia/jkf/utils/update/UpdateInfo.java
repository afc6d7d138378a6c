package cn.synenia.jkf.utils.update;

/**
 * The update server's answer to getversion (Gson): code 0 means success, version is the newest
 * version code as digits, url the APK to download.
 */
public class UpdateInfo {
    public int code;
    public String version;
    public String url;

    public int getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
