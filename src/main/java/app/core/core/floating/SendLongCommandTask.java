package app.core.core.floating;

import app.core.core.controller.CommonUtils;
import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;

import java.util.Objects;

/**
 * Runnable that sends value as an 8-byte payload with command 0x9014 through the adapter's
 * socket client. It differs from SendLongAltCommandTask only in the command code.
 */
public final class SendLongCommandTask implements Runnable {
    public final ConnectedListAdapter adapter;
    public final long value;

    @Override
    public final void run() {
        ConnectedListAdapter adapter = this.adapter;
        long value = this.value;
        Objects.requireNonNull(adapter);
        byte[] payload = new byte[8];
        CommonUtils.writeInt64(value, payload, 0);
        adapter.socketClient.sendData(0x9014, payload, 0, 8);
    }

    public SendLongCommandTask(ConnectedListAdapter adapter, long value) {
        this.adapter = adapter;
        this.value = value;
    }
}
