/*
 * Runnable that starts the held intent from the context of the adapter reached through the held
 * listener, so the launch can be posted and done later. If that context is not an Activity,
 * Android requires FLAG_ACTIVITY_NEW_TASK on the intent.
 */
package lib.core.common.device.list.adapter;

import cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.AdapterListener;

public final class StartActivityRunnable implements Runnable{
    public final cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.AdapterListener adapterListener;
    public final android.content.Intent intent;

    public StartActivityRunnable(cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.AdapterListener onclientConnect, android.content.Intent intent) {
        this.adapterListener = onclientConnect;
        this.intent = intent;
    }

    @Override
    public final void run() {
        AdapterListener onclientConnect = this.adapterListener;
        android.content.Intent intent = this.intent;
        onclientConnect.adapter.context.startActivity(intent);
    }
}
