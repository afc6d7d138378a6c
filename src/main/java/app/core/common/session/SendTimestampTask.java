/*
 * Sends a single timestamp through the adapter's client as an 8-byte message under code 4112.
 * Unlike the flag variant, it has no trailing int.
 */
package app.core.common.session;

import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;

import app.core.common.util.ByteWriter;

public final class SendTimestampTask implements Runnable {
    public final ConnectedListAdapter adapter;
    public final long timestamp;

    public SendTimestampTask(ConnectedListAdapter adapter, long timestamp) {
        this.adapter = adapter;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        byte[] data = new byte[8];
        ByteWriter.writeLong(timestamp, data, 0);
        adapter.client.send(4112, data, 0, 8);
    }
}
