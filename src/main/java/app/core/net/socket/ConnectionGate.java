package app.core.net.socket;

/**
 * TcpModule's file share processor. Neither method has a default, so implementers must provide
 * both. Message types: 8457 onBegin (the TV plays the shared file), 8458 onFinish (it failed to).
 */
public interface ConnectionGate {
	void onBegin();
	void onFinish();
}
