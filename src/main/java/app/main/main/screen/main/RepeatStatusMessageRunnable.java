/*
 * Shows the file-share failure string through ByteWriter.showMessage on the owning activity.
 * ShowStatusMessageRunnable shows the same string as a short toast instead.
 */
package app.main.main.screen.main;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;
import app.main.main.util.ByteWriter;

public final class RepeatStatusMessageRunnable implements Runnable {

    public final MainActivity owner;

    public RepeatStatusMessageRunnable(MainActivity mainActivity) {

        this.owner = mainActivity;
    }

    @Override
    public final void run() {

        ByteWriter.showMessage(

                this.owner, this.owner.getString(R.string.str_file_share_fail));

    }

}
