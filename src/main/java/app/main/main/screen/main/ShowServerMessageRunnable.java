/*
 * Resolves a string by numeric resource id on the activity enclosing the server-thread object and
 * shows it with ByteWriter.showMessage. ShowListenerMessageRunnable passes the same id.
 */
package app.main.main.screen.main;

import cn.synenia.jkf.screenshare.phone.MainActivity$7;
import app.main.main.util.ByteWriter;

public final class ShowServerMessageRunnable implements Runnable {

    public final MainActivity$7 owner;

    public ShowServerMessageRunnable(MainActivity$7 mainServerThread) {

        this.owner = mainServerThread;
    }

    @Override
    public final void run() {

        ByteWriter.showMessage(

                this.owner.this$0, this.owner.this$0.getString(2131820740));

    }

}
