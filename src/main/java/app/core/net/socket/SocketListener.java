package app.core.net.socket;

/**
 * Only onMessage and onConnectState must be implemented; every other callback defaults to a no-op.
 */
public interface SocketListener {

	void onMessage(long handle ,String msg);
	void onConnectState(long handle ,boolean isConnect);

	default void onDataIn(byte[] data) {}
	default void onDisconnect() {}
	default void onHeartbeat() {}

	default void onObjectEvent(long handle, Object obj) {}
	default void onEvent(Object obj, int value) {}
	default void onNamedEvent(long handle, String tag) {}
	default void onStringEvent(long handle, String text) {}
	default void onIdEvent(long handle,int value) {}
	default void onStatus(int code) {}

	default void onData(byte[] data) {}
	default void onFrame(long presentationTimeUs, int code, int length) {}

	default void onRectChanged(int x, int y, int width, int height) {}

	default void onTag(String name) {}

	default void onObject(Object obj) {}

	default void onSizeChanged(int surfaceWidth, int surfaceHeight, int width, int height) {}

	default void onPrepared() {}

	default void onResume() {}
	default void onEnd() {}
	default void onPause() {}
	default void onStop() {}
	default void onNotify() {}

	default void onCodeChanged(int presentationTimeUs) {}

	default void onCodeEvent(int code) {}
	default void onBytesFlag(byte[] bytes, int flag, boolean tag) {}

    default void onAudioEnd() {}

	default void onTextEvent(String msg) {}

	default void onIntEvent(int code) {}
}
