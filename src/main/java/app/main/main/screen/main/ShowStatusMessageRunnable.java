/*
 * Shows the file-share failure string as a short toast through CommonUtils on the owning activity.
 * RepeatStatusMessageRunnable shows that same string through ByteWriter instead.
 */
package app.main.main.screen.main;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;
import app.core.core.controller.CommonUtils;

public final class ShowStatusMessageRunnable implements Runnable {

    public final MainActivity owner;

    public ShowStatusMessageRunnable(MainActivity mainActivity) {

        this.owner = mainActivity;
    }

    @Override
    public final void run() {

        CommonUtils.showShortToast(

                this.owner, this.owner.getString(R.string.str_file_share_fail));

    }

}
