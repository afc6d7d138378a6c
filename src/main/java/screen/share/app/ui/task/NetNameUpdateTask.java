/*
 * Runnable that refreshes the network-name label of a MainActivity with the current Wi-Fi SSID.
 * When it was built with connected set to false, it also shows a short disconnect toast.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.R;

import screen.common.common.util.NetworkUtils;
import app.core.core.controller.CommonUtils;

public final class NetNameUpdateTask implements Runnable {
    public final MainActivity activity;
    public final boolean connected;

    public NetNameUpdateTask(MainActivity mainActivity, boolean connected) {
        this.activity = mainActivity;
        this.connected = connected;
    }

    @Override // java.base/java.lang.Runnable#run()
    public final void run() {
        MainActivity mainActivity = this.activity;
        boolean connected = this.connected;
        // The label is updated in both cases, so after a disconnect it shows whatever getWifiSsid
        // returns at that moment.
        mainActivity.textNetName.setText(NetworkUtils.getWifiSsid(mainActivity));
        if (connected) {
            return;
        }
        CommonUtils.showShortToast(mainActivity, mainActivity.getString(R.string.disconnect_net));
    }
}
