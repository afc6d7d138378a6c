/*
 * Runnable queued on the activity's work queue that forwards one command, with an optional byte
 * payload and offset, to the multimedia manager.
 */
package screen.app.core.multimedia.play;

import cn.synenia.jkf.multimedia.play.PhotoPlayActivity;

/**
 * 发送命令消息
 */
public final class PhotoDataTask implements Runnable {
    public final PhotoPlayActivity activity;
    public final byte[] data;
    public final int command;
    public final int offset;

    public PhotoDataTask(PhotoPlayActivity activity, byte[] data, int command, int offset) {
        this.activity = activity;
        this.data = data;
        this.command = command;
        this.offset = offset;
    }

    @Override
    public final void run() {
        byte[] buffer = data;
        int command = PhotoDataTask.this.command;
        int offset = PhotoDataTask.this.offset;
        // A null payload is sent with length 0, otherwise the whole array length is passed, so the
        // 4-byte buffers built by the other tasks go out as length 4 at offset 0.
        if (buffer == null) {
            activity.multimediaManager.sendData(command, null, offset, 0);
        } else {
            activity.multimediaManager.sendData(command, buffer, offset, buffer.length);
        }
    }

}
