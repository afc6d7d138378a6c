/*
 * Document entry that adds one int file type to the common fields and can travel through a Parcel.
 * writeToParcel appends the type after the base fields, and the Parcel constructor reads it right
 * after super(in), keeping that order.
 */
package cn.synenia.jkf.multimedia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FileBean extends BaseBean {
    /**
     * Meant to hold one of the TYPE_ constants 0 to 4, but neither the constructors nor
     * setFileType check this, so any int is stored.
     */
    private int fileType;
    public static final int TYPE_DOC = 0;
    public static final int TYPE_XLS = 1;
    public static final int TYPE_PPT = 2;
    public static final int TYPE_PDF = 3;
    public static final int TYPE_TXT = 4;

    public FileBean(String name, String path, String dir, int fileType) {
        super(name, path, dir);
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.fileType);
    }

    public FileBean(Parcel in) {
        super(in);
        this.fileType = in.readInt();
    }

    public static final Parcelable.Creator<FileBean> CREATOR = new Parcelable.Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel source) {
            return new FileBean(source);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };
}
