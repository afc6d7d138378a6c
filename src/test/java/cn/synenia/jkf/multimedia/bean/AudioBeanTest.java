/*
 * Checks getFirstLetter: a Chinese title gives its pinyin initial "Z", " bay" gives upper-case "B"
 * despite the leading space, and a leading digit comes back as "3".
 */
package cn.synenia.jkf.multimedia.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioBeanTest {

    @Test
    public void indexLetterComesFromPinyinLetterOrCharacter() {
        assertEquals("Z", new AudioBean("中国", "/x/a.mp3", "a", "/x", 1, "0:01").getFirstLetter());
        assertEquals("B", new AudioBean(" bay", "/x/b.mp3", "a", "/x", 1, "0:01").getFirstLetter());
        assertEquals("3", new AudioBean("3 songs", "/x/c.mp3", "a", "/x", 1, "0:01").getFirstLetter());
    }
}
