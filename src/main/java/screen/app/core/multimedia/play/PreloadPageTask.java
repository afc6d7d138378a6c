/*
 * Packs the activity's current rotation into a 4-byte buffer and queues a PhotoDataTask with
 * command 8456 on the work queue, instead of sending it directly.
 */
package screen.app.core.multimedia.play;

import cn.synenia.jkf.multimedia.play.PhotoPlayActivity;

import app.core.core.controller.CommonUtils;

/**
 * 发送当前旋转角度
 */
public final class PreloadPageTask implements Runnable {
    public final PhotoPageChangeListener listener;

    public PreloadPageTask(PhotoPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        byte[] buffer = new byte[4];
        // rotation is read when this runs, not when the task was queued, so a page change in
        // between alters the value sent.
        CommonUtils.writeInt32(listener.activity.rotation, buffer, 0);
        PhotoPlayActivity photoPlayActivity = listener.activity;
        photoPlayActivity.workQueue.execute(new PhotoDataTask(photoPlayActivity, buffer, 8456, 0));
    }
}
