package screen.share.app.ui.task;

import cn.synenia.jkf.controller.fragment.DeviceFragment;
import cn.synenia.jkf.screenshare.phone.FirstActivity;

public final class UpdateDeviceTask implements Runnable {
    public final FirstActivity.DiscoveryListener parent;
    public final DeviceFragment fragment;

    public UpdateDeviceTask(FirstActivity.DiscoveryListener parent, DeviceFragment fragment) {
        this.parent = parent;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FirstActivity.DiscoveryListener parentRef = parent;
        // Refreshes the fragment's devices from the activity's listeners without changing pages,
        // unlike SwitchToDeviceTask.
        fragment.updateDevices(parentRef.this$0.listeners);
    }
}
