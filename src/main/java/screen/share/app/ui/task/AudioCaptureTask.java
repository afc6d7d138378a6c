/*
 * Pumps microphone data from the owner's AudioRecord into the owner's sendAudio for as long as the
 * owner's recording flag stays set, and uses capturing as a pause switch. All state lives in
 * fields on the owner, so the loop ends only when another thread clears recording.
 */
package screen.share.app.ui.task;

import android.os.SystemClock;

import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;

import java.nio.ByteBuffer;

public final class AudioCaptureTask implements Runnable {
    public final WirelessTalkActivity owner;

    public AudioCaptureTask(WirelessTalkActivity wirelessTalkActivity) {
        this.owner = wirelessTalkActivity;
    }

    @Override
    public final void run() {
        WirelessTalkActivity wirelessTalkActivity = this.owner;
        // The direct buffer is sized to bufferSize and stored on the owner, while reads go into a
        // heap array of the same size.
        wirelessTalkActivity.audioBuffer = ByteBuffer.allocateDirect(wirelessTalkActivity.bufferSize);
        byte[] bArr = new byte[wirelessTalkActivity.bufferSize];
        while (wirelessTalkActivity.recording) {
            if (wirelessTalkActivity.capturing) {
                int read = wirelessTalkActivity.audioRecord.read(bArr, 0, wirelessTalkActivity.bufferSize);
                // -3 and -2 are AudioRecord's invalid-operation and bad-value codes, so those
                // reads are dropped instead of being sent.
                if (read != -3 && read != -2) {
                    wirelessTalkActivity.sendAudio(bArr, read);
                }
            } else {
                // While capture is paused, the 100 ms sleep keeps the loop from spinning.
                SystemClock.sleep(100L);
            }
        }
    }
}
