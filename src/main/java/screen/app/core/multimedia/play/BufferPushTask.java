/*
 * Hands one buffer slice to the activity's playerManager when run, so the push can be queued and
 * carried out later; run reads the four captured fields and calls sendData once.
 */
package screen.app.core.multimedia.play;

import cn.synenia.jkf.multimedia.play.AudioVideoPlayActivity;

/**
 * 数据推送任务
 * 将数据及其长度交给播放器的 commandChannel
 */
public final class BufferPushTask implements Runnable {
    public final AudioVideoPlayActivity activity;
    public final byte[] data;
    public final int offset, length;

    public BufferPushTask(AudioVideoPlayActivity activity, byte[] data, int offset, int length) {
        this.activity = activity;
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public void run() {
        AudioVideoPlayActivity a = activity;
        byte[] d = data;
        int o = offset;
        int l = length;
        // With no array, 0 is passed as the array length; otherwise the full array length goes in
        // beside the separate slice length l.
        if (d == null) {
            a.playerManager.sendData(o, null, l, 0);
        } else {
            a.playerManager.sendData(o, d, l, d.length);
        }
    }
}
