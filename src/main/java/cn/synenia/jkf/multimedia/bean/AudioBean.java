/*
 * Audio entry that keeps artist, an int duration and a display duration beside the common name,
 * path and dir, plus an index letter derived from the name once at construction. For Parcelable,
 * writeToParcel writes the base fields and then its own four in a fixed order. The Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package cn.synenia.jkf.multimedia.bean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class AudioBean extends BaseBean {
    private String artist;
    private int duration;
    private String showDuration;
    private String firstLetter;

    public AudioBean(String name, String path, String artist, String dir, int duration, String showDuration) {
        super(name, path, dir);
        this.artist = artist;
        this.duration = duration;
        this.showDuration = showDuration;
        // The loop keeps the first non-whitespace char. For "  Beat" it gives 'B'. An
        // all-whitespace name ends on its last char, and an empty name leaves '#'.
        char firstChar = '#';
        for (char letter : name.toCharArray()) {
            firstChar = letter;
            if (!Character.isWhitespace(letter)) {
                break;
            }
        }
        String first;
        // Chinese characters are indexed by the first letter of their pinyin
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]+");
        Matcher matcher = pattern.matcher(String.valueOf(firstChar));
        // For a CJK ideograph, the first pinyin reading is taken in uppercase with its tone
        // number, and only its first char is kept, so a reading such as ZHONG1 gives "Z".
        if (matcher.matches()) {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            format.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
            try {
                first = String.valueOf(PinyinHelper.toHanyuPinyinStringArray(firstChar, format)[0].charAt(0));
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                // A bad format combination falls back to "#", the same index as an empty name.
                first = "#";
            }
        } else if (String.valueOf(firstChar).matches("^[a-zA-Z]*")) {
            first = String.valueOf(firstChar).toUpperCase(Locale.ENGLISH);
        } else {
            first = String.valueOf(firstChar);
        }
        firstLetter = first;
    }

    public String getArtist() {
        return artist;
    }

    public int getDuration() {
        return duration;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getShowDuration() {
        return showDuration;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setShowDuration(String showDuration) {
        this.showDuration = showDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.artist);
        dest.writeInt(this.duration);
        dest.writeString(this.showDuration);
        dest.writeString(this.firstLetter);
    }

    public AudioBean(Parcel in) {
        super(in);
        this.artist = in.readString();
        this.duration = in.readInt();
        this.showDuration = in.readString();
        this.firstLetter = in.readString();
    }

    public static final Parcelable.Creator<AudioBean> CREATOR = new Parcelable.Creator<AudioBean>() {
        @Override
        public AudioBean createFromParcel(Parcel source) {
            return new AudioBean(source);
        }

        @Override
        public AudioBean[] newArray(int size) {
            return new AudioBean[size];
        }
    };
}
