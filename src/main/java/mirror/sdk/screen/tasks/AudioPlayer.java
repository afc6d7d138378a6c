/*
 * Builds an AudioTrack for playback from the settings in an AacConfig, and uses a default
 * AacConfig when the constructor gets null. Each startPlayback call stops and releases any track
 * it already holds before it creates and starts a new one, so the player holds at most one track.
 */
package mirror.sdk.screen.tasks;

import android.media.AudioTrack;

import java.util.Objects;

public class AudioPlayer {
    public AacConfig config;
    public AudioTrack track;

    public AudioPlayer(AacConfig aacConfig) {
        if (aacConfig == null) {
            this.config = new AacConfig();
        } else {
            this.config = aacConfig;
        }
    }

    public void startPlayback() {
        AudioTrack audioTrack = this.track;
        if (audioTrack != null) {
            audioTrack.stop();
            this.track.release();
            this.track = null;
        }
        int sampleRate = this.config.sampleRate;
        int channelModeCode = this.config.getChannelModeCode();
        Objects.requireNonNull(this.config);
        // Encoding 2 is 16-bit PCM, and the track below gets twice this minimum: a 3528-byte
        // minimum gives a 7056-byte buffer.
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelModeCode, 2);
        int sampleRate2 = this.config.sampleRate;
        int channelModeCode2 = this.config.getChannelModeCode();
        Objects.requireNonNull(this.config);
        // 音乐流、16 位 PCM、流模式
        AudioTrack audioTrack2 = new AudioTrack(3, sampleRate2, channelModeCode2, 2, minBufferSize * 2, 1);
        this.track = audioTrack2;
        audioTrack2.play();
    }
}
