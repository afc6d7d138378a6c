/*
 * Works the same way as ClientCommandTask but sends under message code 0x1010. The payload is the
 * client id as an 8-byte int64 at offset 0, sent through the adapter's socket client on a worker
 * thread.
 */
package app.core.core.floating;

import cn.synenia.jkf.connectedmanager.ConnectedListAdapter;

import java.util.Objects;

import app.core.core.controller.CommonUtils;

public final class ClientStateTask implements Runnable {

    public final ConnectedListAdapter adapter;

    public final long client;

    @Override
    public final void run() {
        ConnectedListAdapter adapter = this.adapter;
        long client = this.client;

        Objects.requireNonNull(adapter);
        byte[] packets = new byte[8];
        // The buffer holds only the client id, so its length of 8 is sent as the payload length.
        CommonUtils.writeInt64(client, packets, 0);
        adapter.socketClient.sendData(0x1010, packets, 0, packets.length);
    }

    public ClientStateTask(ConnectedListAdapter adapter, long client) {
        this.adapter = adapter;
        this.client = client;
    }
}
