/*
 * Feeds ADTS-framed AAC packets into the shared DecoderCore, and rebuilds its MediaCodec decoder
 * and AudioPlayer on the caller's thread whenever a header announces a different profile, sampling
 * rate or channel count. The rebuild marks the core as rebuilding and stops it. It then creates
 * and starts the codec and two worker threads under the core's lock, clears the flag and opens a
 * new audio sink. Each accepted packet is then copied into the core's frame queue.
 */
package mirror.sdk.screen.tasks;

import android.media.MediaCodec;
import mirror.screen.cast.receiver.DecoderCore;
import android.media.MediaFormat;
import android.os.SystemClock;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

public class AudioFeeder {
    public long lastPacketTime;
    public DecoderCore mDecoderCore;
    public long packetCount;
    public static volatile AudioFeeder instance;

    public AudioFeeder() {
        lastPacketTime = 0L;
        mDecoderCore = DecoderCore.getInstance();
        packetCount = 0L;
        lastPacketTime = 0L;
    }

    public void feedFrame(byte[] bytes, int offset, int length) {
        long currTime = SystemClock.uptimeMillis();
        // A gap of 300 ms or more since the previous packet restarts the count at zero before this
        // packet is counted.
        if (currTime - lastPacketTime >= 300L) {
            packetCount = 0L;
        }
        ++packetCount;
        lastPacketTime = currTime;
        DecoderCore aacDecoderCore = mDecoderCore;
        Objects.requireNonNull(aacDecoderCore);
        // Frames shorter than four bytes, or whose offset and length fall outside the array, are
        // dropped without error. Writing the test as offset <= bytes.length - length avoids the
        // overflow that offset + length could hit.
        if (bytes.length >= 4 && offset >= 0 && length >= 0 && offset <= bytes.length - length) {
            // rebuilding is true only while the decoder is being rebuilt, so frames fed
            // meanwhile are dropped.
            if (!aacDecoderCore.rebuilding) {
                AacConfig config = aacDecoderCore.config;
                // Read profile, sampling index and channel configuration from the ADTS header
                int a = bytes[3] & 255 | (bytes[2] & 255) << 8 | (bytes[1] & 255) << 16 | (bytes[0] & 255) << 24;
                // Example: a third byte of 0x50 has profile bits 01, giving profile 2, and rate
                // bits 0100, giving index 4, or 44100 Hz. The channel value joins that byte's
                // lowest bit with the fourth byte's top two bits, so 0x80 there gives 2.
                int profile = ((a & 49152) >> 14 & 3) + 1;
                int rate = (a & 15360) >> 10;
                // Masking with 15 keeps the index inside the 16-entry table; indexes 13 to 15
                // yield 0.
                int sampleRate = AacConfig.SAMPLE_RATES[rate & 15];
                int channel = (a & 448) >> 6;
                // When the header matches, the current config object is kept, so the identity test
                // below skips the rebuild.
                if (config == null || config.channelCount != channel || config.sampleRate != sampleRate || config.profile != profile) {
                    config = new AacConfig();
                    config.profile = profile;
                    config.sampleRate = sampleRate;
                    config.channelCount = channel;
                    // Packs the profile above the 4-bit rate index and 4-bit channel field:
                    // profile 2, index 4 and 2 channels give 4096 + 512 + 16 = 0x1210.
                    int audioSpecificConfig = (channel << 3) | ((profile << 11) | (rate << 7));
                    config.audioSpecificConfig[1] = (byte) (audioSpecificConfig & 255);
                    config.audioSpecificConfig[0] = (byte) ((audioSpecificConfig >> 8) & 255);
                }
                if (config != aacDecoderCore.config) {
                    AdSdk.log.core.AdLog.tag("hjyy").error("different format!!!");
                    aacDecoderCore.config = config;
                    aacDecoderCore.rebuilding = true;
                    aacDecoderCore.stop();
                    Object object = aacDecoderCore.lock;
                    synchronized (object) {
                        try {
                            if (aacDecoderCore.config != null) {
                                aacDecoderCore.codec = MediaCodec.createDecoderByType("audio/mp4a-latm");
                                MediaFormat format = new MediaFormat();
                                format.setString("mime", "audio/mp4a-latm");
                                format.setInteger("channel-count", aacDecoderCore.config.channelCount);
                                format.setInteger("sample-rate", aacDecoderCore.config.sampleRate);
                                format.setInteger("is-adts", 1);
                                format.setInteger("aac-profile", aacDecoderCore.config.profile);
                                format.setByteBuffer("csd-0", ByteBuffer.wrap(aacDecoderCore.config.audioSpecificConfig));
                                aacDecoderCore.codec.configure(format, null, null, 0);
                                aacDecoderCore.codec.start();
                                aacDecoderCore.running = true;
                                aacDecoderCore.outputThread = new Thread(aacDecoderCore.inputRunnable);
                                aacDecoderCore.outputThread.start();
                                aacDecoderCore.inputThread = new Thread(aacDecoderCore.outputRunnable);
                                aacDecoderCore.inputThread.start();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The flag is cleared even when codec creation threw, so later frames are
                    // queued again although the codec was not rebuilt.
                    aacDecoderCore.rebuilding = false;
                    Object anObject = aacDecoderCore.lock;
                    synchronized (anObject) {
                        try {
                            aacDecoderCore.audioSink = new AudioPlayer(aacDecoderCore.config);
                            aacDecoderCore.audioSink.startPlayback();
                        } catch (Exception exception) {
                            AdSdk.log.core.AdLog.error("An unexpected error occurred ", exception);
                            exception.printStackTrace();
                            // A failed sink leaves audioSink null rather than holding a
                            // half-started player.
                            aacDecoderCore.audioSink = null;
                        }
                    }
                }
                // The bytes are copied into a fresh array, so the caller may reuse its buffer once
                // this returns.
                DecoderCore.Frame packet = aacDecoderCore.new Frame();
                packet.data = new byte[length];
                System.arraycopy(bytes, offset, packet.data, 0, length);
                packet.size = length;
                aacDecoderCore.frames.offer(packet);
            }
        }
    }
}
