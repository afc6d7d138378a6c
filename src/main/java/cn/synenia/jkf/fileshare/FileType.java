/*
 * Sorts files by extension into image, video, audio or unknown, each with a MIME string. Each
 * constant carries a numeric code; categories use bands of 500 (images 1000–1499, video 1500–1999,
 * audio 2000–2499), and the isImage/isVideo/isAudio checks test the band. get(int) maps a code
 * back to its constant.
 */
package cn.synenia.jkf.fileshare;

import android.text.TextUtils;

import java.util.Locale;

public enum FileType {
    // 1000-1499为图片类
    Image(1000, "image/jpeg"),
    Bmp(1001, "image/bmp"),
    Png(1002, "image/png"),
    Jpg(1003, "image/jpeg"),
    Gif(1004, "image/gif"),

    // 1500-1999为视频类
    Video(500 * 3, "video/mpeg"),

    // 2000-2499为音频类
    Audio(500 * 4, "audio/mpeg"),

    /**
     * -1 lies below every band, so all three isX checks return false.
     */
    Unknow(-1, "application/octet-stream");

    private static final int PER_TYPE_COUNT = 500;

    public static final int TYPE_IMG = PER_TYPE_COUNT * 2;
    public static final int TYPE_VIDEO = PER_TYPE_COUNT * 3;
    public static final int TYPE_AUDIO = PER_TYPE_COUNT * 4;

    private int type;
    private String MIME;

    FileType(int type, String mime) {
        this.type = type;
        this.MIME = mime;
    }

    public String MIME() {
        return MIME;
    }

    public boolean isImage() {
        // Png has code 1002, which lies in [1000, 1500), so it counts as an image.
        return type >= TYPE_IMG && type < TYPE_VIDEO;
    }

    public boolean isVideo() {
        return type >= TYPE_VIDEO && type < TYPE_AUDIO;
    }

    public boolean isAudio() {
        return type >= TYPE_AUDIO && type < TYPE_AUDIO + PER_TYPE_COUNT;
    }

    // 获取文件类型（通过扩展名）
    public static FileType get(String file_ext) {
        if (TextUtils.isEmpty(file_ext)) {
            return Unknow;
        }
        // Lowercasing with Locale.ROOT lets "JPG" match "jpg" whatever the device locale.
        switch (file_ext.toLowerCase(Locale.ROOT)) {
            case "bmp":
                return Bmp;
            case "jpg":
            case "jpeg":
                // Both spellings map to Jpg, so get(String) never returns Image; only get(1000)
                // does.
                return Jpg;
            case "png":
                return Png;
            case "gif":
                return Gif;

            case "mp3":
            case "aac":
            case "wma":
            case "ogg":
            case "amr":
            case "m4a":
            case "ape":
            case "flac":
                return Audio;

            case "avi":
            case "3gp":
            case "mpeg":
            case "mpg":
            case "mpeg1":
            case "mpeg2":
            case "mpeg3":
            case "mpeg4":
            case "mp4":
            case "mp4v":
            case "asf":
            case "mkv":
            case "ts":
                return Video;

            default:
                return Unknow;
        }
    }

    public static FileType get(int type) {
        // This is a linear scan; each code is unique, so at most one constant matches.
        for (FileType ftype : values()) {
            if (ftype.type == type) {
                return ftype;
            }
        }
        // Any code not listed, such as 1005, falls back to Unknow.
        return Unknow;
    }

    public int type() {
        return type;
    }
}
