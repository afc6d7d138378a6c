/*
 * Sends the device volume to the remote side as a whole-number percentage. It uses a 4-byte int32
 * payload with message code 16397, sent through the SocketClient singleton on the thread that runs
 * it.
 */
package app.remote.client.volume;

import cn.synenia.jkf.broadcast.VolumeBroadcastReceiver;

import java.util.Objects;

import app.core.net.socket.SocketClient;
import app.core.core.controller.CommonUtils;

public final class VolumeSendTask implements Runnable {

    public final VolumeBroadcastReceiver receiver;

    public final int volume;

    public final int maxVolume;

    @Override
    public final void run() {
        VolumeBroadcastReceiver receiver = this.receiver;
        int volume = this.volume;
        int maxVolume = this.maxVolume;

        Objects.requireNonNull(receiver);
        // Volume is sent as a percentage of the maximum.
        byte[] packets = new byte[4];
        // Integer math truncates. Volume 7 of 15 gives 700 / 15 = 46. A maxVolume of 0 throws
        // ArithmeticException before anything is sent.
        CommonUtils.writeInt32(volume * 100 / maxVolume, packets, 0);
        SocketClient.getInstance().sendData(16397, packets, 0, packets.length);
    }

    public VolumeSendTask(VolumeBroadcastReceiver receiver, int volume, int maxVolume) {
        this.receiver = receiver;
        this.volume = volume;
        this.maxVolume = maxVolume;
    }

}
