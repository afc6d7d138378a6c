package app.core.net.socket;

import java.nio.ByteBuffer;

/**
 * TcpModule's TV screen processor. Unlike the other listeners, every method here is abstract, so
 * each implementer must handle all of them.
 * <p>Message types: 2/9/8199 and 13 with state 0 onStart (the stream stops); 10 onCode
 * (orientation); 8193/8203 onEvent (width, height); 8194 onVideo; 8195/37126 onAudio; 4101
 * onSpeakerChanged(true), 13 with another state onSpeakerChanged(false).
 */
public interface MediaListener {
	void onCode(int status);
	void onStart();
	void onAudio(long presentationTimeUs, ByteBuffer result, int len);
	void onVideo(long presentationTimeUs, ByteBuffer result, int len);
	void onSpeakerChanged(boolean enabled);

    void onEvent(long presentationTimeUs, int what, int extra);
}
