package app.core.net.socket;

/**
 * Every method is a no-op by default, so implementers override only the events they need.
 */
public interface StatusListener {
	default void onLevel(int level) {}
	default void onInfo(String msg) {}

	default void onClose() {}

	default void onState(int state) {}
	default void onRetry(int tryCount) {}
	default void onOpen() {}
	default void onReady() {}
	default void onMute(boolean mute) {}
}
