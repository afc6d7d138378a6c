/*
 * Orders photos newest first by modification time, and breaks ties by name.
 */
package screen.app.media.scanner.task;

import cn.synenia.jkf.multimedia.bean.PhotoBean;

import java.util.Comparator;

public final class PhotoComparator implements Comparator<PhotoBean> {
    public static final PhotoComparator INSTANCE = new PhotoComparator();

    @Override
    public final int compare(PhotoBean o1, PhotoBean o2) {
        if (o1.getLastTime() == o2.getLastTime()) {
            return o1.getName().compareTo(o2.getName());
        }
        // Times 5 and 9 return 1, which places the older photo after the newer one.
        return o1.getLastTime() < o2.getLastTime() ? 1 : -1;
    }
}
