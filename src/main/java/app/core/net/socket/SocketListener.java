package app.core.net.socket;

/**
 * TcpModule's message processor. Only onClientConnected and onConnectState must be implemented;
 * every other callback defaults to a no-op.
 * <p>Message types (TcpModule): 1 onClientEdition, onIdEvent, onClientConnected; 2 onConnectState;
 * 3 onNamedEvent; 4 onTextEvent; 5 onVersionCode; 6 onIntEvent; 12 onCodeChanged; 14 onPrepared;
 * 15 onResume; 16 onConfirmRequest; 17 onLowPerformance, onEchoReceived; 8193/8203 onFrame;
 * 8200 onSizeChanged; 8201 onConnectFailed; 8206 onRectChanged; 8449/8460 onTerminalDetail;
 * 28677 onCodeEvent; 28712 onPause; 36864 onClientEdition; 36865 onTag; 36867 onBytesFlag;
 * 36870 onRequestPin; 36875 onDataIn; 36880 onNotify; 37121 onIdEvent; 37125 onStop;
 * 37126 onAudioEnd; 40960 onAppIcon, onDataIn.
 */
public interface SocketListener {

	void onClientConnected(long handle ,String msg);
	void onConnectState(long handle ,boolean isConnect);

	default void onDataIn(byte[] data) {}
	default void onConnectFailed() {}
	default void onEchoReceived() {}

	default void onTerminalDetail(long handle, Object obj) {}
	default void onConfirmRequest(Object obj, int value) {}
	default void onNamedEvent(long handle, String tag) {}
	default void onClientEdition(long handle, String text) {}
	default void onIdEvent(long handle,int value) {}
	default void onVersionCode(int code) {}

	default void onAppIcon(byte[] data) {}
	default void onFrame(long presentationTimeUs, int code, int length) {}

	default void onRectChanged(int x, int y, int width, int height) {}

	default void onTag(String name) {}

	default void onRequestPin(Object obj) {}

	default void onSizeChanged(int surfaceWidth, int surfaceHeight, int width, int height) {}

	default void onPrepared() {}

	default void onResume() {}
	default void onLowPerformance() {}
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
