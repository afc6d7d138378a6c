package app.core.net.socket;

/**
 * TcpModule's speaker control processor. Every method is a no-op by default, so implementers
 * override only the events they need.
 * <p>Message types: 4101 onOpen; 4102 onInfo; 4103 onLevel (volume); 4104 onWirelessTalkChanged;
 * 4105 onState; 13 onClose; 36881 onMute; 36884 onSpeakerReset.
 */
public interface StatusListener {
	default void onLevel(int level) {}
	default void onInfo(String msg) {}

	default void onClose() {}

	default void onState(int state) {}
	default void onWirelessTalkChanged(int state) {}
	default void onOpen() {}
	default void onSpeakerReset() {}
	default void onMute(boolean mute) {}
}
