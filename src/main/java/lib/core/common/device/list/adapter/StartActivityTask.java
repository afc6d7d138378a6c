/*
 * Same launch as StartActivityRunnable but holding the adapter directly: run() calls startActivity
 * on the adapter's context with the stored intent, which is the creator's own object rather than a
 * copy.
 */
package lib.core.common.device.list.adapter;

public final class StartActivityTask implements Runnable{
    public final cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter adapter;
    public final android.content.Intent intent;

    public StartActivityTask(cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter firstDeviceAdapter, android.content.Intent intent) {
        this.adapter = firstDeviceAdapter;
        this.intent = intent;
    }

    @Override
    public final void run() {
        cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter firstDeviceAdapter = this.adapter;
        android.content.Intent intent = this.intent;
        firstDeviceAdapter.context.startActivity(intent);
    }
}
