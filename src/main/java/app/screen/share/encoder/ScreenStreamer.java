package app.screen.share.encoder;

import AdSdk.log.core.AdLog;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Surface;

import java.nio.ByteBuffer;

import app.core.core.controller.CommonUtils;
import app.screen.Placeholder.module.settings.SettingsManager;

/**
 * Captures the screen through a MediaProjection into a MediaCodec H.264 encoder and hands each
 * encoded buffer (Annex-B) to its FrameListener. The receiver drops packets until one starts with
 * an SPS, so nothing is handed on before the encoder's codec-config buffer (SPS + PPS).
 */
public class ScreenStreamer {

    public interface FrameListener {
        void onFrame(ByteBuffer buffer, int length);

        void onStreamEnd();
    }

    public static class VideoSize {
        public final int width;
        public final int height;

        public VideoSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public final Context context;
    public final MediaProjection projection;
    public final FrameListener listener;
    public MediaCodec codec;
    public VirtualDisplay virtualDisplay;
    public Surface inputSurface;
    public Thread drainThread;
    public volatile boolean running;
    public volatile boolean paused;
    /** Set once an SPS went out; frames before it are dropped. */
    public volatile boolean spsSent;
    /** The last codec-config buffer (SPS + PPS), sent again on resume. */
    public byte[] config;
    /** Configuration.ORIENTATION_PORTRAIT or _LANDSCAPE. */
    public int rotation;
    public VideoSize videoSize;

    public ScreenStreamer(Context context, MediaProjection projection, FrameListener listener) {
        this.context = context;
        this.projection = projection;
        this.listener = listener;
        this.rotation = context.getResources().getConfiguration().orientation;
        this.videoSize = computeSize(rotation);
    }

    public VideoSize getVideoSize() {
        return videoSize;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * Applies an orientation and the current quality setting: the size is computed again and a
     * running encoder is restarted with it.
     */
    public synchronized void setRotation(int rotation) {
        this.rotation = rotation;
        this.videoSize = computeSize(rotation);
        if (running) {
            stop(false);
            start();
        }
    }

    /** Quality levels (QualityDialog): 1 auto (the display), 2 1080P, 3 720P, 4 2K. */
    public VideoSize computeSize(int rotation) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int quality = SettingsManager.getInstance(context).getQuality();
        int targetShort = quality == 2 ? 1080 : quality == 3 ? 720 : quality == 4 ? 1440 : shortSide;
        if (targetShort < shortSide && shortSide > 0) {
            longSide = longSide * targetShort / shortSide;
            shortSide = targetShort;
        }
        // Even sizes for the encoder.
        longSide &= ~15;
        shortSide &= ~15;
        return rotation == Configuration.ORIENTATION_LANDSCAPE
                ? new VideoSize(longSide, shortSide) : new VideoSize(shortSide, longSide);
    }

    public synchronized void start() {
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, videoSize.width, videoSize.height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, videoSize.width * videoSize.height * 4);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = codec.createInputSurface();
            codec.start();
            virtualDisplay = projection.createVirtualDisplay("screen-share", videoSize.width, videoSize.height,
                    context.getResources().getDisplayMetrics().densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, inputSurface, null, null);
            spsSent = false;
            running = true;
            drainThread = new Thread(this::drain, "screen-encoder");
            drainThread.start();
        } catch (Exception e) {
            AdLog.error("screen encoder start failed", e);
            stop(false);
            listener.onStreamEnd();
        }
    }

    public void drain() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (running) {
            MediaCodec c = codec;
            int index;
            try {
                index = c.dequeueOutputBuffer(info, 10000);
            } catch (IllegalStateException e) {
                break;
            }
            if (index < 0) {
                continue;
            }
            ByteBuffer out = c.getOutputBuffer(index);
            if (out != null && info.size > 0) {
                out.position(info.offset);
                out.limit(info.offset + info.size);
                onEncoded(out, info.size);
            }
            c.releaseOutputBuffer(index, false);
        }
    }

    /**
     * One encoded buffer. Until an SPS has gone out, anything else is dropped; the SPS buffer is kept
     * to be sent again on resume. While paused nothing is handed on.
     */
    public void onEncoded(ByteBuffer frame, int length) {
        byte[] head = new byte[Math.min(length, 8)];
        frame.duplicate().get(head);
        boolean sps = CommonUtils.isSpsNalUnit(head, head.length);
        if (sps) {
            config = new byte[length];
            frame.duplicate().get(config);
            spsSent = true;
        } else if (!spsSent) {
            return;
        }
        if (!paused) {
            listener.onFrame(frame, length);
        }
    }

    /** Pausing holds frames back; resuming sends the SPS again and asks for a key frame. */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused && config != null) {
            listener.onFrame(ByteBuffer.wrap(config), config.length);
            if (codec != null) {
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                codec.setParameters(params);
            }
        }
    }

    /** Stops the encoder; with release the projection is ended too and the listener told. */
    public synchronized void stop(boolean release) {
        running = false;
        if (drainThread != null) {
            try {
                drainThread.join(500);
            } catch (InterruptedException ignored) {
            }
            drainThread = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception ignored) {
            }
            codec.release();
            codec = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (release) {
            if (projection != null) {
                projection.stop();
            }
            listener.onStreamEnd();
        }
    }
}
