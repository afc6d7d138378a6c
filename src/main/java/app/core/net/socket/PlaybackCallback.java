package app.core.net.socket;

/**
 * TcpModule's multimedia processor. Only onStart must be implemented; the other callbacks are
 * no-ops unless overridden.
 * <p>Message types: 2/8201/8450 onStart (playback stopped on the TV); 8451 onPosition; 8452
 * onProgress; 8453 onVolume (play state: 0 paused, 1 playing); 8455 onCompletion.
 */
public interface PlaybackCallback {
	void onStart();
	default void onProgress(int msec) {}
	default void onPosition(int position) {}

	default void onCompletion() {}
	default void onVolume(int vol) {}
}
