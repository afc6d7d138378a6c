package app.core.net.socket;

/**
 * Only onStart must be implemented; the other callbacks are no-ops unless overridden.
 */
public interface PlaybackCallback {
	void onStart();
	default void onProgress(int msec) {}
	default void onPosition(int position) {}

	default void onCompletion() {}
	default void onVolume(int vol) {}
}
