package app.main.main.screen.main;

import cn.synenia.jkf.screenshare.phone.MainActivity;

public final class ClickScreenRunnable implements Runnable {

    public final MainActivity owner;

    public ClickScreenRunnable(MainActivity mainActivity) {

        this.owner = mainActivity;
    }

    @Override
    public final void run() {

        // Simulates the screen click only while the screen is not being mirrored.
        if (!this.owner.mirroring) {

            this.owner.clScreen.performClick();

        }

    }

}
