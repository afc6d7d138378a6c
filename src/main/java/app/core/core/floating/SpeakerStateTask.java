/*
 * Runnable that sends command 4114 through the adapter's socket client, carrying a client id and
 * an on/off flag.
 */
package app.core.core.floating;

import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;

import app.core.core.controller.CommonUtils;

public final class SpeakerStateTask implements Runnable {
	public final ConnectedListAdapter adapter;
	public final long client;
	public final boolean enabled;

	public SpeakerStateTask(ConnectedListAdapter adapter, long client, boolean enabled) {
		this.adapter = adapter;
		this.client = client;
		this.enabled = enabled;
	}

	@Override
	public void run() {
		ConnectedListAdapter listAdapter = adapter;
		// 12-byte payload: 8-byte client id followed by a 4-byte flag
		byte[] payload = new byte[12];
		CommonUtils.writeInt64(client, payload, 0);
		// Enabled becomes 1 and disabled 0 in the last four bytes, and the whole 12-byte buffer is
		// sent from offset 0.
		if (enabled) {
			CommonUtils.writeInt32(1, payload, 8);
		} else {
			CommonUtils.writeInt32(0, payload, 8);
		}

		listAdapter.socketClient.sendData(4114, payload, 0, 12);
	}
}
