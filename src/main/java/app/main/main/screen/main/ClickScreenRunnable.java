package app.main.main.screen.main;

import cn.synenia.jkf.screenshare.phone.MainActivity;

public final class ClickScreenRunnable implements Runnable {

    public final MainActivity owner;

    public ClickScreenRunnable(MainActivity mainActivity) {

        this.owner = mainActivity;
    }

    @Override
    public final void run() {

        // Simulates the screen click only while not connected. Once connected, this does nothing.
        if (!this.owner.connected) {

            this.owner.clScreen.performClick();

        }

    }

}
