/*
 * Drains decoded PCM from the shared MediaCodec and writes it to the player's AudioTrack, as the
 * output half of the decoder that AudioDecodeRunnable feeds. Each ready buffer is copied out,
 * written to the track and then released back to the codec before the next one is dequeued. The
 * loop runs until the codec becomes null or running goes false. A failed track write is logged and
 * skipped, but any other exception ends playback.
 */
package screen.mirror.core.player;

import AdSdk.log.core.AdLog;
import mirror.screen.cast.receiver.DecoderCore;
import mirror.sdk.screen.tasks.AudioPlayer;
import android.media.AudioTrack;
import android.media.MediaCodec;


import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class AudioPlaybackRunnable implements Runnable {
    public final DecoderCore player;

    @Override // java.lang.Runnable
    public final void run() {
        DecoderCore streamPlayer = player;
        if (streamPlayer.codec != null) {
            try {
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                // The array is kept across passes and fetched again only on
                // INFO_OUTPUT_BUFFERS_CHANGED, since dequeued indexes refer to the current array.
                ByteBuffer[] outputBuffers = streamPlayer.codec.getOutputBuffers();
                // The dequeueOutputBuffer timeout is in microseconds, so this first call waits at
                // most 10 µs.
                int outputIndex = streamPlayer.codec.dequeueOutputBuffer(bufferInfo, 10L);
                while (true) {
                    MediaCodec mediaCodec = streamPlayer.codec;
                    if (mediaCodec == null || !streamPlayer.running) {
                        break;
                    } else if (outputIndex >= 0) {
                        ByteBuffer byteBuffer = outputBuffers[outputIndex];
                        // The copy is sized from bufferInfo.size, so a 4096-byte output gives a
                        // 4096-byte array, read from the buffer's current position.
                        byte[] data = new byte[bufferInfo.size];
                        byteBuffer.get(data);
                        ((Buffer) byteBuffer).clear();
                        AudioPlayer audioPlayer = streamPlayer.audioSink;
                        if (audioPlayer != null) {
                            int size = bufferInfo.size;
                            // A zero-size output skips the write, but its buffer is still released
                            // below.
                            if (!(data.length == 0)) {
                                // Write errors are caught here so that one failed write does not
                                // end the loop.
                                try {
                                    AudioTrack audioTrack = audioPlayer.track;
                                    if (audioTrack != null) {
                                        audioTrack.write(data, 0, size);
                                    }
                                } catch (Exception e) {
                                    AdLog.error("An unexpected error occurred ", e);
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The codec is read again because it may have become null during the
                        // write. In that case outputIndex is left as it is, and the loop's null
                        // check then breaks.
                        MediaCodec mediaCodec2 = streamPlayer.codec;
                        if (mediaCodec2 != null) {
                            mediaCodec2.releaseOutputBuffer(outputIndex, false);
                            // A timeout of 0 drains buffers that are already ready without
                            // waiting. A negative result goes to the else branch, which then
                            // waits.
                            outputIndex = streamPlayer.codec.dequeueOutputBuffer(bufferInfo, 0);
                        }
                    } else {
                        // A negative index means no output is ready; if the output buffers changed,
                        // the array is fetched again. This waits 100 µs, then the loop tries again.
                        if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                            outputBuffers = mediaCodec.getOutputBuffers();
                        }
                        outputIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 100);
                    }
                }
            } catch (Exception e) {
                AdLog.error("An unexpected error occurred ", e);
                e.printStackTrace();
            }
            AdLog.tag("xzc").debug(":runnablePlay... ");
        }
    }

    public AudioPlaybackRunnable(DecoderCore streamPlayer) {
        this.player = streamPlayer;
    }
}
