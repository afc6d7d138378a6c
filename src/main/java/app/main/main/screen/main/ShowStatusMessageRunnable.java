package app.main.main.screen.main;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import app.main.main.util.ByteWriter;

public final class ShowStatusMessageRunnable implements Runnable {

    public final MainActivity owner;

    public ShowStatusMessageRunnable(MainActivity mainActivity) {

        this.owner = mainActivity;
    }

    @Override
    public final void run() {

        // Shares its string resource with RepeatStatusMessageRunnable, so both show the same text.
        ByteWriter.showMessage(

                this.owner, this.owner.getString(2131820734));

    }

}
