/*
 * Holds the shared state of the receiver's audio decode pipeline as a lazily created singleton.
 * That state is a MediaCodec, a bounded frame queue, input and output threads, an AudioPlayer sink
 * and the current AacConfig. The two runnables built in the constructor receive this instance and
 * so reach those public fields. stop tears the pipeline down under lock in a fixed order: threads,
 * codec, sink, then queue. release also clears config, so the next stream's format is treated as
 * new.
 */
package mirror.screen.cast.receiver;

import AdSdk.log.core.AdLog;
import android.media.MediaCodec;

import java.util.concurrent.ArrayBlockingQueue;

import mirror.sdk.screen.tasks.AacConfig;
import mirror.sdk.screen.tasks.AudioPlayer;
import screen.mirror.core.player.AudioDecodeRunnable;
import screen.mirror.core.player.AudioPlaybackRunnable;


/**
 * 接收端的音视频解码器/播放器。
 */
public class DecoderCore {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully constructed object.
     */
    public volatile static DecoderCore instance;

    public MediaCodec codec;
    /**
     * Capacity is fixed at 60 frames; once full, put blocks and offer fails.
     */
    public final ArrayBlockingQueue<Frame> frames;
    public final Object lock;
    public Thread inputThread;
    public Thread outputThread;
    /** Cleared by MobileScreenActivity.onDestroy under lock before release. */
    public Object callback;
    /** The stream's AAC format; AudioFeeder rebuilds codec and sink when it changes. */
    public AacConfig config;
    public AudioPlayer audioSink;
    public boolean running;
    public boolean rebuilding;

    public Runnable inputRunnable;
    public Runnable outputRunnable;

    public static DecoderCore getInstance() {
        if (instance == null) {
            synchronized (DecoderCore.class) {
                if (instance == null) {
                    instance = new DecoderCore();
                }
            }
        }
        return instance;
    }

    /**
     * Inner, non-static class, so each Frame needs an enclosing DecoderCore instance.
     */
    public class Frame {
        public byte[] data;
        public int size;
    }

    public DecoderCore() {
        this.lock = new Object();
        this.frames = new ArrayBlockingQueue<>(60);
        this.inputThread = null;
        this.outputThread = null;
        this.running = false;
        this.rebuilding = false;
        // The runnables are created once, and stop never replaces them.
        this.inputRunnable = new AudioDecodeRunnable(this);
        this.outputRunnable = new AudioPlaybackRunnable(this);
    }


    public void stop() {
        // Set before the lock is taken, so the flag changes even while another thread holds the
        // lock.
        this.running = false;
        synchronized (this.lock) {
            try {
                if (this.inputThread != null) {
                    try {
                        if (this.inputThread.isAlive()) {
                            // Threads are interrupted but not joined, so they may still be running
                            // when the codec is released below.
                            this.inputThread.interrupt();
                        }
                    } catch (Exception e) {
                        AdLog.error("An unexpected error occurred ", e);
                        e.printStackTrace();
                    }

                    this.inputThread = null;
                }

                if (this.outputThread != null) {
                    try {
                        if (this.outputThread.isAlive()) {
                            this.outputThread.interrupt();
                        }
                    } catch (Exception e) {
                        AdLog.error("An unexpected error occurred ", e);
                        e.printStackTrace();
                    } finally {
                        this.outputThread = null;
                    }
                }

                if (this.codec != null) {
                    try {
                        // A failing codec.stop is logged, and release still runs.
                        this.codec.stop();
                    } catch (Exception e) {
                        AdLog.error("An unexpected error occurred ", e);
                        e.printStackTrace();
                    }
                    this.codec.release();
                    this.codec = null;
                }

                if (this.audioSink != null) {
                    if (this.audioSink.track != null) {
                        // The sink's track is stopped and released before both references are
                        // dropped.
                        this.audioSink.track.stop();
                        this.audioSink.track.release();
                        this.audioSink.track = null;
                    }

                    this.audioSink = null;
                }

                // Pending frames are discarded, so a later session starts with an empty queue.
                this.frames.clear();
            } catch (Exception e) {
                AdLog.error("An unexpected error occurred ", e);
                e.printStackTrace();
            }

        }
    }

    /**
     * Stops the pipeline and forgets the format, so the next session's first frame builds a new
     * decoder and sink.
     */
    public void release() {
        stop();
        this.config = null;
    }
}
