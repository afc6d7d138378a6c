package cn.synenia.jkf.multimedia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.Locale;

/**
 * A media file on the phone: its name, path and folder, and the size shown in the lists. A bean
 * made without a path has no size (the photo lists use that for their date headers).
 */
public abstract class BaseBean implements Parcelable {
    private String name;
    private String path;
    private String dir;
    private String size;

    public BaseBean() {
    }

    public BaseBean(String name, String path, String dir) {
        this.name = name;
        this.path = path;
        this.dir = dir;
        this.size = path == null ? null : formatSize(new File(path).length());
    }

    public BaseBean(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.dir = in.readString();
        this.size = in.readString();
    }

    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ENGLISH, "%.1f %s", value, units[unit]);
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getDir() {
        return dir;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(dir);
        dest.writeString(size);
    }
}
