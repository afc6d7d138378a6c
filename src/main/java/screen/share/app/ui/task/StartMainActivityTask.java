/*
 * Launches MainActivity from the outer activity of its FirstActivity$2 host while holding
 * FirstActivity.connectLock, so LockSyncTask and other lock users wait until the start request has
 * been issued.
 */
package screen.share.app.ui.task;

import AdSdk.log.core.AdLog;

import android.content.Intent;

import cn.synenia.jkf.screenshare.phone.FirstActivity;
import cn.synenia.jkf.screenshare.phone.FirstActivity$2;
import cn.synenia.jkf.screenshare.phone.MainActivity;

public final class StartMainActivityTask implements Runnable {

    public final FirstActivity$2 host;

    public StartMainActivityTask(FirstActivity$2 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        FirstActivity$2 host = this.host;
        // The lock is released in finally, so a failing startActivity cannot leave connectLock
        // held.
        FirstActivity.connectLock.lock();
        try {
            Intent targetIntent = new Intent(host.this$0.getApplicationContext(), MainActivity.class);
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The extra is hard-coded true regardless of usbAttached, which is only logged.
            targetIntent.putExtra("mIsConnectedAccessory", true);
            AdLog.tag("xzc").log("mIsConnectedAccessory:" + host.this$0.usbAttached);
            host.this$0.startActivity(targetIntent);
        } finally {
            FirstActivity.connectLock.unlock();
        }
    }
}
