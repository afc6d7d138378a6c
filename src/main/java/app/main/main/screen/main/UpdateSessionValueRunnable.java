/*
 * Refreshes the activity's session display first. It then copies a new value into the current
 * session and redraws its view only when the keys match and the value differs.
 */
package app.main.main.screen.main;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.MainActivity$10;
import app.main.main.screen.main.session.model.SessionInfo;

public final class UpdateSessionValueRunnable implements Runnable {

    public final MainActivity$10 owner;

    public final String key;

    public final String value;

    public UpdateSessionValueRunnable(MainActivity$10 mainBroadcastReceiver, String key, String value) {

        this.owner = mainBroadcastReceiver;

        this.key = key;

        this.value = value;
    }

    @Override
    public final void run() {

        MainActivity$10 mainBroadcastReceiver = this.owner;

        String key = this.key;

        String value = this.value;


        MainActivity.refreshSession(mainBroadcastReceiver.this$0);

        SessionInfo current = mainBroadcastReceiver.this$0.sessionState.currentSession;

        // current.key and current.value are dereferenced directly, so both must be non-null. For
        // example, key "a" with value "x" against a current "a"/"x" refreshes but skips both the
        // assignment and the redraw.
        if (current != null && current.key.equals(key) && !current.value.equals(value)) {

            current.value = value;

            MainActivity.updateSessionView(mainBroadcastReceiver.this$0);

        }

    }

}
