/*
 * Shows a message through ByteWriter.showMessage on the activity enclosing the listener object.
 * The text is looked up by a numeric resource id that ShowServerMessageRunnable also uses.
 */
package app.main.main.screen.main;

import cn.synenia.jkf.screenshare.phone.MainActivity$1;
import app.main.main.util.ByteWriter;

public final class ShowListenerMessageRunnable implements Runnable {

    public final MainActivity$1 owner;

    public ShowListenerMessageRunnable(MainActivity$1 mainActivity$1) {

        this.owner = mainActivity$1;
    }

    @Override
    public final void run() {

        ByteWriter.showMessage(

                this.owner.this$0, this.owner.this$0.getString(2131820740));

    }

}
