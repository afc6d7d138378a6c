/*
 * Runnable that sends a 12-byte payload with command 0x1011 through the adapter's socket client:
 * value as an int64 at offset 0, then flag as an int32 at offset 8.
 */
package app.core.core.floating;

import app.core.core.controller.CommonUtils;
import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;

import java.util.Objects;

public final class SendLongFlagTask implements Runnable {
    public final boolean flag;
    public final ConnectedListAdapter adapter;
    public final long value;

    @Override
    public final void run() {
        ConnectedListAdapter adapter = this.adapter;
        long value = this.value;
        boolean flag = this.flag;
        Objects.requireNonNull(adapter);
        byte[] payload = new byte[12];
        CommonUtils.writeInt64(value, payload, 0);
        // Both branches write the flag word, so the payload is always 12 bytes and bytes 8 to 11
        // hold 1 or 0 right after the 8-byte value.
        if (flag) {
            CommonUtils.writeInt32(1, payload, 8);
        } else {
            CommonUtils.writeInt32(0, payload, 8);
        }
        adapter.socketClient.sendData(0x1011, payload, 0, 12);
    }

    public SendLongFlagTask(ConnectedListAdapter adapter, long value, boolean flag) {
        this.adapter = adapter;
        this.value = value;
        this.flag = flag;
    }
}
