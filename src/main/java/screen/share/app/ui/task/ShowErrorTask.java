/*
 * Shows a short toast from one of two sources. Built with a FileShareCallback, it shows the
 * download-start string on that callback's activity; built with a MainActivity, it shows the
 * connect-failed string. Each constructor sets exactly one of owner and activity, and run picks
 * the branch by testing owner for null.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;
import app.core.core.controller.CommonUtils;

public final class ShowErrorTask implements Runnable
{
    /**
     * Set only by the file-share constructor; a null here selects the main-screen toast.
     */
    public final FileShareCallback owner;
    /** Set instead of owner by the main screen: its connect-failed toast. */
    public final MainActivity activity;

    public ShowErrorTask(FileShareCallback fileShareCallback)
    {
        this.owner = fileShareCallback;
        this.activity = null;
    }

    public ShowErrorTask(MainActivity activity)
    {
        this.owner = null;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if (this.owner == null) {
            CommonUtils.showShortToast(this.activity, this.activity.getString(R.string.str_screen_code_connect_false));
            return;
        }
        CommonUtils.showShortToast(this.owner.activity, this.owner.activity.getString(R.string.str_download_start));
    }
}
