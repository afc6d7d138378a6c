/*
 * Captures a list now and hands it to the enclosing activity's deviceList through setItems when
 * run, for example on the UI thread.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity$18;

import java.util.List;

public final class DeviceListUpdateRunnable implements Runnable {
    public final MainActivity$18 owner;
    public final List items;

    @Override
    public final void run() {
        MainActivity$18 owner = this.owner;
        // The list is handed over as held, not copied, so later changes by the caller are seen.
        owner.this$0.deviceList.setItems(this.items);
    }

    public DeviceListUpdateRunnable(MainActivity$18 owner, List list) {
        this.owner = owner;
        this.items = list;
    }
}
