package screen.app.media.scanner.task;

import cn.synenia.jkf.multimedia.bean.VideoBean;

import java.util.Comparator;

public final class VideoComparator implements Comparator<VideoBean> {
    public static final VideoComparator INSTANCE = new VideoComparator();

    @Override
    public final int compare(VideoBean o1, VideoBean o2) {
        if (o1.getLastTime() == o2.getLastTime()) {
            return o1.getName().compareTo(o2.getName());
        }
        // A later lastTime sorts first. Equal times fall back to ascending name.
        return o1.getLastTime() < o2.getLastTime() ? 1 : -1;
    }
}
