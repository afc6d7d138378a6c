/*
 * Takes encoded audio packets from the player's frame queue and copies each one into a free
 * MediaCodec input buffer, while AudioPlaybackRunnable drains that same codec's output. It shares
 * the codec, running flag, frame queue and lock with DecoderCore. It stops when the codec is null,
 * running is false, or any call throws.
 */
package screen.mirror.core.player;

import AdSdk.log.core.AdLog;
import mirror.screen.cast.receiver.DecoderCore;
import android.media.MediaCodec;


import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public final class AudioDecodeRunnable implements Runnable {
    public final DecoderCore player;

    @Override // java.lang.Runnable
    public final void run() {
        DecoderCore streamPlayer = player;
        // Feeds queued AAC packets into the decoder; an error ends the loop
        while (streamPlayer.codec != null && streamPlayer.running) {
            try {
                // The 100 ms timeout lets the loop check codec and running again even when no
                // packets arrive, so a stop is seen within about that time.
                DecoderCore.Frame packet = streamPlayer.frames.poll(100, TimeUnit.MILLISECONDS);
                AdLog.tag("xzc").debug("aac data size: " + streamPlayer.frames.size());
                if (packet == null) {
                    continue;
                }
                byte[] data = packet.data;
                int size = packet.size;
                // The codec and running flag are checked again inside the lock, since they may
                // have changed after the loop test.
                synchronized (streamPlayer.lock) {
                    MediaCodec mediaCodec = streamPlayer.codec;
                    if (mediaCodec != null && streamPlayer.running) {
                        ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
                        // A timeout of 0 means no wait: if no input buffer is free, this packet
                        // has already left the queue and is never given to the codec.
                        int dequeueInputBuffer = streamPlayer.codec.dequeueInputBuffer(0L);
                        if (dequeueInputBuffer >= 0) {
                            ByteBuffer byteBuffer = inputBuffers[dequeueInputBuffer];
                            ((Buffer) byteBuffer).clear();
                            byteBuffer.put(data, 0, size);
                            // Every packet is queued with presentation time 0 and no flags.
                            streamPlayer.codec.queueInputBuffer(dequeueInputBuffer, 0, size, 0L, 0);
                        }
                    }
                }
                continue;
            } catch (Exception e) {
                AdLog.error("An unexpected error occurred ", e);
                e.printStackTrace();
            }
            // Only the catch reaches this line, because the try body always ends in continue.
            break;
        }
        AdLog.tag("xzc").debug(":runnableDecoder.... ");
    }

    public AudioDecodeRunnable(DecoderCore streamPlayer) {
        this.player = streamPlayer;
    }
}
