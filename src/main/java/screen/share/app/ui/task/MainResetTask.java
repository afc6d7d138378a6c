package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;

import lib.core.common.device.list.adapter.DeviceInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MainResetTask implements Runnable {
    public final MainActivity activity;

    public MainResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Empty the list or create it before searching, so earlier results never mix with new
        // ones.
        if (activity.callbacks != null) {
            activity.callbacks.clear();
        } else {
            activity.callbacks = new CopyOnWriteArrayList<DeviceInfo>();
        }
        activity.searchDevices();
        activity.bindScreenService();
    }
}
