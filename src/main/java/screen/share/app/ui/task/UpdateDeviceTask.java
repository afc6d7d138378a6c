/*
 * Runs one of two UI updates, picked by the constructor that built it. With a discovery listener
 * and fragment, it refreshes the fragment from the activity's device list without changing page.
 * With a MainActivity, it shows the connect-success toast. run chooses by testing parent for null,
 * so the listener form needs a non-null parent and fragment.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.controller.fragment.DeviceFragment;
import cn.synenia.jkf.screenshare.phone.FirstActivity;
import cn.synenia.jkf.screenshare.phone.MainActivity;
import app.core.core.controller.CommonUtils;

public final class UpdateDeviceTask implements Runnable {
    public final FirstActivity.DiscoveryListener parent;
    public final DeviceFragment fragment;
    /** Set instead of parent by the main screen: its connected toast. */
    public final MainActivity activity;

    public UpdateDeviceTask(FirstActivity.DiscoveryListener parent, DeviceFragment fragment) {
        this.parent = parent;
        this.fragment = fragment;
        this.activity = null;
    }

    public UpdateDeviceTask(MainActivity activity) {
        this.parent = null;
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A null parent means the main-screen constructor was used, where fragment is also null,
        // so the toast path must return before the fragment is touched.
        if (this.parent == null) {
            CommonUtils.showShortToast(this.activity, this.activity.getString(R.string.str_toast_connect_success));
            return;
        }
        FirstActivity.DiscoveryListener parentRef = parent;
        fragment.updateDevices(parentRef.this$0.listeners);
    }
}
