/*
 * Clears the session store's list in the activity enclosing the server-thread object. Its body
 * matches ClearSessionsRunnable exactly.
 */
package app.main.main.screen.main;

import cn.synenia.jkf.screenshare.phone.MainActivity$7;

public final class ResetSessionsRunnable implements Runnable {

    public final MainActivity$7 owner;

    public ResetSessionsRunnable(MainActivity$7 mainServerThread) {

        this.owner = mainServerThread;
    }

    @Override
    public final void run() {

        this.owner.this$0.sessionStore.sessions.clear();

    }

}
