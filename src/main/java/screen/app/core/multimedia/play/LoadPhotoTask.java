/*
 * Packs the activity's current rotation into a 4-byte buffer and posts it with command 8456, then
 * hands the photo at the current position to ShowPhotoTask on the UI thread.
 */
package screen.app.core.multimedia.play;

import cn.synenia.jkf.multimedia.bean.PhotoBean;
import cn.synenia.jkf.multimedia.play.PhotoPlayActivity;

import app.core.core.controller.CommonUtils;

/**
 * 加载图片任务
 */
public final class LoadPhotoTask implements Runnable {
    public final PhotoPlayActivity activity;

    public LoadPhotoTask(PhotoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte[] buffer = new byte[4];
        CommonUtils.writeInt32(activity.rotation, buffer, 0);
        activity.postImageData(8456, buffer, 0);
        PhotoBean photoBean = activity.photos.get(activity.currentPosition);
        activity.runOnUiThread(new ShowPhotoTask(activity, photoBean));
    }
}
