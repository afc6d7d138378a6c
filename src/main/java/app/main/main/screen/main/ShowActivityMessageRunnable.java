/*
 * Shows the file-share success string as a short toast on the owning activity. The string is
 * resolved with getString each time run executes, not at construction.
 */
package app.main.main.screen.main;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;
import app.core.core.controller.CommonUtils;

public final class ShowActivityMessageRunnable implements Runnable {

    public final MainActivity owner;

    public ShowActivityMessageRunnable(MainActivity mainActivity) {

        this.owner = mainActivity;
    }

    @Override
    public final void run() {

        CommonUtils.showShortToast(

                this.owner, this.owner.getString(R.string.str_file_share_success));

    }

}
