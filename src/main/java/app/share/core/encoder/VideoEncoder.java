package app.share.core.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

import AdSdk.log.core.AdLog;
import app.core.net.socket.SocketClient;

/**
 * H.264 encoder fed through its input surface. Its output thread sends the stream (SPS and PPS
 * first, in Annex-B form) as video data on the connection.
 */
public class VideoEncoder {
    public int width;
    public int height;
    public MediaCodec codec;
    public Surface surface;
    public Thread outputThread;
    public volatile boolean running;
    /**
     * SPS and PPS of the running stream, sent again on restart.
     */
    public byte[] config;
    public volatile boolean restartPending;

    public void configure(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Throws when the device has no H.264 encoder for this size.
     */
    public void start() {
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            try {
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                surface = codec.createInputSurface();
                codec.start();
            } catch (RuntimeException e) {
                codec.release();
                throw e;
            }
            running = true;
            outputThread = new Thread(this::drain, "camera-encoder");
            outputThread.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The TV restarted its decoder: the output thread sends the SPS and PPS again and asks for a
     * key frame.
     */
    public void restart() {
        restartPending = true;
    }

    public final void drain() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (running) {
            if (restartPending && config != null) {
                restartPending = false;
                SocketClient.getInstance().sendVideo(ByteBuffer.wrap(config));
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                codec.setParameters(params);
            }
            int index = codec.dequeueOutputBuffer(info, 10000);
            if (index < 0) continue;
            ByteBuffer output = codec.getOutputBuffer(index);
            output.position(info.offset);
            output.limit(info.offset + info.size);
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                config = new byte[info.size];
                output.duplicate().get(config);
            }
            SocketClient.getInstance().sendVideo(output);
            codec.releaseOutputBuffer(index, false);
        }
    }

    public void stop() {
        running = false;
        try {
            if (outputThread != null) {
                outputThread.join();
            }
            codec.stop();
            codec.release();
            surface.release();
        } catch (Exception e) {
            AdLog.error("An unexpected error occurred ", e);
        }
    }
}
