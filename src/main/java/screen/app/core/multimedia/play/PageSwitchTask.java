/*
 * Moves the photo pager to a given page while firstLoad is false.
 */
package screen.app.core.multimedia.play;

import cn.synenia.jkf.multimedia.play.PhotoPlayActivity;

/**
 * 切换页面，切换期间不发送当前位置
 */
public final class PageSwitchTask implements Runnable {
    public final PhotoPlayActivity owner;
    public final int position;

    public PageSwitchTask(PhotoPlayActivity owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        owner.firstLoad = false;
        owner.vpPhotoList.setCurrentItem(position);
        // firstLoad must be restored afterwards, or later user swipes would never make
        // onPageSelected send the position again.
        owner.firstLoad = true;
    }
}
