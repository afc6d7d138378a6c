/*
 * Holds AAC stream parameters read from an ADTS header, plus the two-byte AudioSpecificConfig
 * handed to the decoder as csd-0, and maps the channel count to an AudioTrack output channel mask.
 */
package mirror.sdk.screen.tasks;

import android.media.AudioFormat;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

public class AacConfig {

    /**
     * These default bytes equal what AudioFeeder builds for the default fields: profile 2, rate
     * index 4 (44100) and 2 channels pack to 0x1210, that is 18 and 16.
     */
    public byte[] audioSpecificConfig = {18, 16};
    public int channelCount = 2;
    // Sampling frequencies indexed by the ADTS sampling frequency index
    public static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350, 0, 0, 0};
    public int profile = 2;
    public int sampleRate = 44100;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof AacConfig)) {
            return false;
        }
        AacConfig aacConfig = (AacConfig) obj;
        Objects.requireNonNull(aacConfig);
        // The config bytes are compared by content, so two configs built separately for the same
        // stream are equal.
        return this.channelCount == aacConfig.channelCount && this.sampleRate == aacConfig.sampleRate && this.profile == aacConfig.profile && Arrays.equals(this.audioSpecificConfig, aacConfig.audioSpecificConfig);
    }

    /**
     * Counts other than 1, 4 and 6 (including 0 and 2) all map to stereo; 6 maps to the 5.1
     * channel mask.
     */
    public int getChannelModeCode() {
        int channels = this.channelCount;
        if (channels == 1) {
            return AudioFormat.CHANNEL_OUT_MONO;
        }
        if (channels == 4) {
            return AudioFormat.CHANNEL_OUT_QUAD;
        }
        return channels != 6 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_5POINT1;
    }
}
