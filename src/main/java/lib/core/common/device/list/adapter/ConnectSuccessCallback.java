/*
 * Runs once a device is cleared to connect, whether it was already verified, had no PIN or passed
 * the PIN dialog, and moves the adapter into the connecting state before starting a background TCP
 * task. It records the chosen device's IP as the selected address and restarts the adapter's
 * delayed update task. It then points the transport's message processor at the adapter's
 * connection listener, remembers the holder to update, and queues the connect task on the
 * adapter's pool.
 */
package lib.core.common.device.list.adapter;

import AdSdk.log.core.AdLog;
import cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter;

import java.util.Objects;

public final class ConnectSuccessCallback implements screen.common.common.util.NetworkUtils.SuccessCallback {
    public final cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder holder;
    public final int position;
    public final cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder selectedHolder;

    public ConnectSuccessCallback(cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder firstDeviceViewHolder, int position, cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder firstDeviceViewHolder2) {
        this.holder = firstDeviceViewHolder;
        this.position = position;
        this.selectedHolder = firstDeviceViewHolder2;
    }

    @Override
    public final void success() {
        cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder firstDeviceViewHolder = this.holder;
        int position2 = this.position;
        cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.FirstDeviceViewHolder firstDeviceViewHolder2 = this.selectedHolder;
        Objects.requireNonNull(firstDeviceViewHolder);
        AdLog.tag("FirstDeviceAdapter").log("start connect.");
        firstDeviceViewHolder.adapter.setSelectedAddress(((DeviceInfo.ClientConfig) firstDeviceViewHolder.adapter.devices.get(position2)).ip);
        FirstDeviceAdapter firstDeviceAdapter = firstDeviceViewHolder.adapter;
        // Removing before posting means a second connect restarts the 8000 ms countdown for
        // updateTask rather than adding another pending run of it.
        firstDeviceAdapter.mainHandler.removeCallbacks(firstDeviceAdapter.updateTask);
        FirstDeviceAdapter firstDeviceAdapter2 = firstDeviceViewHolder.adapter;
        firstDeviceAdapter2.mainHandler.postDelayed(firstDeviceAdapter2.updateTask, 8000);
        FirstDeviceAdapter firstDeviceAdapter3 = firstDeviceViewHolder.adapter;
        // The listener is set before the connect task is queued, so it is already in place when
        // the task starts on the pool.
        firstDeviceAdapter3.transport.module.setMessageProcessor(firstDeviceAdapter3.connectionListener);
        FirstDeviceAdapter firstDeviceAdapter4 = firstDeviceViewHolder.adapter;
        firstDeviceAdapter4.viewHolder = firstDeviceViewHolder2;
        firstDeviceAdapter4.taskPool.execute(new TcpConnectTask(firstDeviceViewHolder, position2));
    }
}
