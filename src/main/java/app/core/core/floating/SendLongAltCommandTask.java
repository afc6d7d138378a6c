/*
 * Runnable that writes value into an 8-byte payload with CommonUtils.writeInt64 and sends it with
 * command 0x9013 through the adapter's socket client. It differs from SendLongCommandTask only in
 * the command code.
 */
package app.core.core.floating;

import app.core.core.controller.CommonUtils;
import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;

import java.util.Objects;

public final class SendLongAltCommandTask implements Runnable {
    public final ConnectedListAdapter adapter;
    public final long value;

    @Override
    public final void run() {
        ConnectedListAdapter adapter = this.adapter;
        long value = this.value;
        Objects.requireNonNull(adapter);
        byte[] payload = new byte[8];
        CommonUtils.writeInt64(value, payload, 0);
        adapter.socketClient.sendData(0x9013, payload, 0, 8);
    }

    public SendLongAltCommandTask(ConnectedListAdapter adapter, long value) {
        this.adapter = adapter;
        this.value = value;
    }
}
