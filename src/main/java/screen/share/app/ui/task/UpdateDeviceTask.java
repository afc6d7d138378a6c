package screen.share.app.ui.task;

import cn.synenia.jkf.controller.fragment.DeviceFragment;
import cn.synenia.jkf.screenshare.phone.FirstActivity$12;

public final class UpdateDeviceTask implements Runnable {
    public final FirstActivity$12 parent;
    public final DeviceFragment fragment;

    public UpdateDeviceTask(FirstActivity$12 parent, DeviceFragment fragment) {
        this.parent = parent;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FirstActivity$12 parentRef = parent;
        // Refreshes the fragment's devices from the activity's listeners without changing pages,
        // unlike SwitchToDeviceTask.
        fragment.updateDevices(parentRef.this$0.listeners);
    }
}
