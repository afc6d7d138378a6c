/*
 * Decodes an AVC stream straight onto a Surface with MediaCodec. startDecoder waits for a valid
 * surface, creates and starts the codec at width by height, and launches an OutputThread that
 * renders each decoded buffer. queueFrame feeds compressed frames from the caller's thread. Two
 * flags coordinate these: startDecoder raises active and stopDecoder lowers it to abort the wait
 * and feeding, while the output thread sets running and stopDecoder clears it to end the output
 * loop. stopDecoder joins that thread before it stops and releases the codec.
 */
package mirror.screen.cast.receiver;

import AdSdk.log.core.AdLog;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;


//视频解码器
public class VideoDecoder {
    public MediaCodec codec;
    public Surface surface;
    /**
     * The size given to the codec format; it stays 1280x720 unless changed before startDecoder.
     */
    public int width = 1280;
    public int height = 720;
    public OutputThread outputThread;
    public volatile boolean running = false;
    /**
     * Checked as well as running, because the output thread sets running true itself and could
     * overwrite a stop that arrived before it began.
     */
    public volatile boolean active = false;

    public boolean startDecoder() {
        this.active = true;
        // A call while a codec already exists returns true without building another.
        if(this.codec != null) {
            return true;
        } else {
            // 等待 Surface 可用后再创建解码器
            while(true) {
                // Polls every 10 ms until the surface exists and is valid, or until a stop clears
                // active.
                if(!this.active || this.surface != null && this.surface.isValid()) {
                    try {
                        if(!this.active) {
                            return false;
                        }

                        // An IOException from creating the codec makes startDecoder return false;
                        // configure and start failures are not caught here.
                        this.codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, this.width, this.height);
                        this.codec.configure(format, this.surface, null, 0);
                        this.codec.start();
                        // A stop may arrive while configure or start runs; the codec is released
                        // and no output thread is started then.
                        if(!this.active) {
                            MediaCodec started = this.codec;
                            this.codec = null;
                            if(started != null) {
                                started.release();
                            }
                            return false;
                        }

                        this.outputThread = new OutputThread();
                        this.outputThread.start();
                        return true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                }

                SystemClock.sleep(10L);
            }
        }
    }

    public void stopDecoder() {
        this.running = false;
        this.active = false;
        if(this.codec != null) {
            try {
                if(this.outputThread != null) {
                    // join has no timeout; it returns once the output loop sees the cleared flags,
                    // which takes about one 100 ms dequeue at most.
                    this.outputThread.join();
                }

                if(this.codec != null) {
                    this.codec.stop();
                    this.codec.release();
                    // The finally block still nulls both fields after this return.
                    return;
                }
            } catch (Exception e) {
                AdLog.error("An unexpected error occurred ", e);
                e.printStackTrace();
                return;
            } finally {
                this.outputThread = null;
                this.codec = null;
            }
        }
    }

    public class OutputThread extends Thread {
        public OutputThread() {
        }

        @Override
        public void run() {
            VideoDecoder.this.running = true;

            // Each dequeue times out after 100 ms, so the loop notices cleared flags within about
            // that time.
            while(VideoDecoder.this.running && VideoDecoder.this.codec != null && VideoDecoder.this.active) {
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

                try {
                    int index = VideoDecoder.this.codec.dequeueOutputBuffer(info, 100000L);
                    switch(index) {
                        // Format changes and timeouts are skipped; output goes straight to the
                        // surface, so neither needs handling.
                        case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                            continue;
                        case MediaCodec.INFO_TRY_AGAIN_LATER:
                            continue;
                        default:
                            if(index >= 0) {
                                // Passing true renders the buffer to the configured surface.
                                VideoDecoder.this.codec.releaseOutputBuffer(index, true);
                            }
                    }
                } catch (Exception e) {
                    AdLog.error("An unexpected error occurred ", e);
                    e.printStackTrace();
                }
            }

        }
    }

    public int queueFrame(ByteBuffer src, long time, int length) {
        if(this.active && this.codec != null) {
            try {
                ByteBuffer[] inputBuffers = this.codec.getInputBuffers();
                // Waits up to 200 ms for a free input buffer; if none comes, the frame is dropped.
                int index = this.codec.dequeueInputBuffer(200000L);
                if(index >= 0) {
                    ByteBuffer buffer = inputBuffers[index];
                    buffer.clear();
                    // clear resets src's position to 0, and limit then keeps only the first length
                    // bytes; a length larger than the input buffer throws, and the error is
                    // logged.
                    src.clear();
                    src.limit(length);
                    buffer.put(src);
                    // Scales time to MediaCodec's microsecond timestamp as time*100/9, multiplying
                    // first to keep precision: time 9000 gives 100000.
                    this.codec.queueInputBuffer(index, 0, length, time * 100L / 9L, 0);
                }
            } catch (Exception e) {
                AdLog.error("An unexpected error occurred ", e);
                e.printStackTrace();
            }

            // length is also returned when no buffer was free or the copy failed; 0 comes back
            // only when the decoder is inactive or has no codec.
            return length;
        } else {
            return 0;
        }
    }
}
