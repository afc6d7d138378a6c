package cn.synenia.jkf.controller.apk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One app of the TV's app list ("apps" in the list JSON). The url is the icon's address on the TV;
 * the package name is what a tap sends back (16399).
 */
public class AppInfo {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("packageName")
    private String packageName;

    @Expose
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }
}
