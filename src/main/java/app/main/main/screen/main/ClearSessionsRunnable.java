/*
 * Empties the session list in the session store of the activity that encloses the server-thread
 * object, whenever this Runnable is run.
 */
package app.main.main.screen.main;

import cn.synenia.jkf.screenshare.phone.MainActivity$7;

public final class ClearSessionsRunnable implements Runnable {

    public final MainActivity$7 owner;

    public ClearSessionsRunnable(MainActivity$7 mainServerThread) {

        this.owner = mainServerThread;
    }

    @Override
    public final void run() {

        this.owner.this$0.sessionStore.sessions.clear();

    }

}
