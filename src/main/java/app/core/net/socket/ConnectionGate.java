package app.core.net.socket;

/**
 * Neither method has a default, so implementers must provide both.
 */
public interface ConnectionGate {
	void onBegin();
	void onFinish();
}
