/*
 * Video entry that carries an int id, a numeric duration with its display string, a long lastTime
 * and a time string, beside the common name, path and dir. VideoListAdapter shows name,
 * showDuration and time, and compares the time of neighbouring entries to place date headers, so
 * equal time strings put videos under one header. For Parcel transport, writeToParcel appends id,
 * duration, showDuration, lastTime and time after the base fields. The Parcel constructor reads
 * the same five in the same order, so adding a field means changing both.
 */
package cn.synenia.jkf.multimedia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBean extends BaseBean {
    private int id;
    private int duration;
    private String showDuration;
    private long lastTime;
    private String time;

    public VideoBean(String name, String path, String dir, int id, int duration, String showDuration, long lastTime, String time) {
        super(name, path, dir);
        this.id = id;
        this.duration = duration;
        this.showDuration = showDuration;
        this.lastTime = lastTime;
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getShowDuration() {
        return showDuration;
    }

    public String getTime() {
        return time;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setShowDuration(String showDuration) {
        this.showDuration = showDuration;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeInt(this.duration);
        dest.writeString(this.showDuration);
        dest.writeLong(this.lastTime);
        dest.writeString(this.time);
    }

    /**
     * Leaves the own fields at their defaults: id and duration 0, lastTime 0, strings null.
     */
    public VideoBean() {
    }

    public VideoBean(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.duration = in.readInt();
        this.showDuration = in.readString();
        this.lastTime = in.readLong();
        this.time = in.readString();
    }

    /**
     * Android looks up CREATOR to rebuild a VideoBean from a Parcel; newArray only allocates an
     * array of the given size.
     */
    public static final Parcelable.Creator<VideoBean> CREATOR = new Parcelable.Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
