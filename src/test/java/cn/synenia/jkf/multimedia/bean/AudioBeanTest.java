package cn.synenia.jkf.multimedia.bean;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioBeanTest {

    @Test
    public void indexLetterComesFromPinyinLetterOrCharacter() {
        assertEquals("z", new AudioBean("中国", "/x/a.mp3", "a", "/x", 1, "0:01").getFirstLetter());
        assertEquals("B", new AudioBean(" bay", "/x/b.mp3", "a", "/x", 1, "0:01").getFirstLetter());
        assertEquals("3", new AudioBean("3 songs", "/x/c.mp3", "a", "/x", 1, "0:01").getFirstLetter());
    }

    @Test
    public void parcelKeepsBaseAndAudioFields() {
        AudioBean bean = new AudioBean("song", "/x/song.mp3", "artist", "/x", 61, "1:01");
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AudioBean copy = new AudioBean(parcel);
        assertEquals("song", copy.getName());
        assertEquals("/x/song.mp3", copy.getPath());
        assertEquals("artist", copy.getArtist());
        assertEquals(61, copy.getDuration());
        assertEquals("S", copy.getFirstLetter());
    }
}
