/*
 * Photo entry holding a display time string and a long lastTime beside the common fields, and able
 * to pass through a Parcel. writeToParcel writes lastTime before time, and the Parcel constructor
 * reads them back in that same order.
 */
package cn.synenia.jkf.multimedia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoBean extends BaseBean {
    private String time;
    private long lastTime;

    /**
     * The parameters come as path then name, and super receives them as name then path.
     */
    public PhotoBean(String path, String name, String time, String dir, long lastTime) {
        super(name, path, dir);
        this.time = time;
        this.lastTime = lastTime;
    }

    /**
     * Leaves time null and lastTime zero until the setters are called.
     */
    public PhotoBean() {

    }

    public long getLastTime() {
        return lastTime;
    }

    public String getTime() {
        return time;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.lastTime);
        dest.writeString(this.time);
    }

    public PhotoBean(Parcel in) {
        super(in);
        this.lastTime = in.readLong();
        this.time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PhotoBean> CREATOR = new Parcelable.Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
