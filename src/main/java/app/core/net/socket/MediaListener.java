package app.core.net.socket;

import java.nio.ByteBuffer;

/**
 * Unlike the other listeners, every method here is abstract, so each implementer must handle all
 * of them.
 */
public interface MediaListener {
	void onCode(int status);
	void onStart();
	void onAudio(long presentationTimeUs, ByteBuffer result, int len);
	void onVideo(long presentationTimeUs, ByteBuffer result, int len);
	void onEnabled(boolean enabled);

    void onEvent(long presentationTimeUs, int what, int extra);
}
