/*
 * Shows a message through ByteWriter.showMessage on the activity enclosing the server-thread
 * object, using a different numeric resource id from ShowServerMessageRunnable.
 */
package app.main.main.screen.main;

import cn.synenia.jkf.screenshare.phone.MainActivity$7;
import app.main.main.util.ByteWriter;

public final class ShowServerNoticeRunnable implements Runnable {

    public final MainActivity$7 owner;

    public ShowServerNoticeRunnable(MainActivity$7 mainServerThread) {

        this.owner = mainServerThread;
    }

    @Override
    public final void run() {

        ByteWriter.showMessage(

                this.owner.this$0, this.owner.this$0.getString(2131820742));

    }

}
