/*
 * Packs a timestamp and a boolean into one message and sends it through the adapter's client under
 * code 4113.
 */
package app.core.common.session;

import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;

import app.core.common.util.ByteWriter;

public final class SendTimestampFlagTask implements Runnable {
    public final ConnectedListAdapter adapter;
    public final long timestamp;
    public final boolean flag;

    public SendTimestampFlagTask(ConnectedListAdapter adapter, long timestamp, boolean flag) {
        this.adapter = adapter;
        this.timestamp = timestamp;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The 12 bytes are the long at offsets 0 to 7, followed by the flag as an int, 1 or 0, at
        // offset 8.
        byte[] data = new byte[12];
        ByteWriter.writeLong(timestamp, data, 0);
        if (flag) {
            ByteWriter.writeInt(1, data, 8);
        } else {
            ByteWriter.writeInt(0, data, 8);
        }
        adapter.client.send(4113, data, 0, 12);
    }
}
