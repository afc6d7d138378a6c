/*
 * Orders audio items alphabetically by first letter and then by name, through one shared stateless
 * instance.
 */
package screen.app.media.scanner.task;

import cn.synenia.jkf.multimedia.bean.AudioBean;

import java.util.Comparator;

public final class AudioComparator implements Comparator<AudioBean> {
    public static final AudioComparator INSTANCE = new AudioComparator();

    @Override
    public final int compare(AudioBean o1, AudioBean o2) {
        if (o1.getFirstLetter().equals(o2.getFirstLetter())) {
            return o1.getName().compareTo(o2.getName());
        } else if ("#".equals(o1.getFirstLetter())) {
            return 1;
        } else if ("#".equals(o2.getFirstLetter())) {
            return -1;
        } else {
            return o1.getFirstLetter().compareTo(o2.getFirstLetter());
        }
    }
}
