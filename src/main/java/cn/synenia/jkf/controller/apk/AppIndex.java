/*
 * Holds a list of app entries that Gson reads and writes under the JSON key "apps"; entries are
 * appended and read back by position.
 */
package cn.synenia.jkf.controller.apk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppIndex {

    @SerializedName("apps")
    @Expose
    private List<AppInfo> appList = new ArrayList<>();

    public void addApp(AppInfo info) {
        this.appList.add(info);
    }

    public AppInfo getApp(int index) {
        // An index outside the list throws IndexOutOfBoundsException.
        return this.appList.get(index);
    }

    public List<AppInfo> getAppList() {
        // The live list is returned, so callers' changes alter this index directly.
        return this.appList;
    }
}
