/*
 * Runs the activity's static session refresh through the receiver's enclosing activity. It does
 * this unconditionally, unlike the variants that also compare a session key.
 */
package app.main.main.screen.main;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.MainActivity$10;

public final class RefreshViewRunnable implements Runnable {

    public final MainActivity$10 owner;

    public RefreshViewRunnable(MainActivity$10 mainBroadcastReceiver) {

        this.owner = mainBroadcastReceiver;
    }

    @Override
    public final void run() {

        MainActivity.refreshSession(this.owner.this$0);

    }

}
