package screen.share.app.ui.task;

import cn.synenia.jkf.controller.fragment.DeviceFragment;
import cn.synenia.jkf.screenshare.phone.FirstActivity$12;

public final class SwitchToDeviceTask implements Runnable {
    public final FirstActivity$12 parent;
    public final DeviceFragment fragment;

    public SwitchToDeviceTask(FirstActivity$12 parent, DeviceFragment fragment) {
        this.parent = parent;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FirstActivity$12 parentRef = parent;
        // Updates the fragment's devices before switching pages, so the page shown next already
        // holds the current list.
        fragment.updateDevices(parentRef.this$0.listeners);
        parentRef.this$0.firstViewPager.setCurrentItem(1);
    }
}
