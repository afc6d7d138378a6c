/*
 * Refreshes the owning activity's session display, then redraws the session view only when the
 * given session has the same key as the currently selected one.
 */
package app.main.main.screen.main;

import java.util.Objects;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.MainActivity$10;
import app.main.main.screen.main.session.model.SessionInfo;

public final class RefreshSessionRunnable implements Runnable {

    public final MainActivity$10 owner;

    public final SessionInfo session;

    public RefreshSessionRunnable(MainActivity$10 mainBroadcastReceiver, SessionInfo sessionInfo) {

        this.owner = mainBroadcastReceiver;

        this.session = sessionInfo;
    }

    @Override
    public final void run() {

        MainActivity$10 mainBroadcastReceiver = this.owner;

        SessionInfo session = this.session;


        MainActivity.refreshSession(mainBroadcastReceiver.this$0);

        SessionInfo current = mainBroadcastReceiver.this$0.sessionState.currentSession;

        // Objects.equals accepts a null key on either side, and a null current session skips the
        // redraw, so a session that is not selected only gets the refresh.
        if (current != null && Objects.equals(session.key, current.key)) {

            MainActivity.updateSessionView(mainBroadcastReceiver.this$0);

        }

    }

}
