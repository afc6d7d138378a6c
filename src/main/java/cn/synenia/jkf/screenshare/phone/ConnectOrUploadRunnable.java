/*
 * Lets one Runnable perform either of two deferred calls, chosen by kind. Kind 0 connects through
 * a FirstActivity's share manager client with the address and the int, posts a UI runnable, then
 * keeps the device info or clears the pending connection. Any other kind passes the stored values
 * to a static Uploader method.
 */
package cn.synenia.jkf.screenshare.phone;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

public final class ConnectOrUploadRunnable implements Runnable {
    /**
     * 0 selects the connection branch; any other value selects the Uploader branch.
     */
    public final int kind;
    public final Object secondArg;
    public final Object firstArg;
    public final int intArg;
    public final Object receiver;

    /**
     * Values are stored as given, and their types must match the casts run makes for the chosen
     * kind, or run throws ClassCastException.
     */
    public ConnectOrUploadRunnable(Object receiverArg, Object firstValue, int number, Object secondValue, int kindArg) {
        this.kind = kindArg;
        this.receiver = receiverArg;
        this.firstArg = firstValue;
        this.intArg = number;
        this.secondArg = secondValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int which = this.kind;
        int number = this.intArg;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (which) {
            case 0:
                ConnectHelper.Callback callback = (ConnectHelper.Callback) this.receiver;
                String address = (String) first;
                DeviceInfoHolder.DeviceInfo deviceInfo = (DeviceInfoHolder.DeviceInfo) second;
                FirstActivity firstActivity = (FirstActivity) callback.owner;
                long connect = firstActivity.shareManager.client.connect(address, number);
                kotlin.text.O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("hjyFirst").O0o0oůO0o0oͻů("client: " + connect);
                // The UI runnable is posted whether or not connect succeeded.
                firstActivity.runOnUiThread(new ConnectUiRunnable(callback, 1));
                // A zero handle means the connection failed
                if (connect == 0) {
                    firstActivity.pendingConnection = null;
                } else {
                    // Device info is recorded only for a nonzero handle.
                    firstActivity.shareManager.deviceInfo = deviceInfo;
                }
                return;
            default:
                Uploader uploader = (Uploader) this.receiver;
                TransportContext transportContext = (TransportContext) first;
                Runnable runnable = (Runnable) second;
                Uploader.O0Oo0ũO0Oo0ಒũ(uploader, transportContext, number, runnable);
                return;
        }
    }
}
