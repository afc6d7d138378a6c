package screen.share.app.ui.task;

import app.core.core.controller.CommonUtils;

public final class ShowErrorTask implements Runnable
{
    public final FileShareCallback owner;

    public ShowErrorTask(FileShareCallback fileShareCallback)
    {
        this.owner = fileShareCallback;
    }

    @Override
    public final void run()
    {
        // Shows a short toast of a fixed string, through the owning callback's activity.
        CommonUtils.showShortToast(this.owner.activity, this.owner.activity.getString(2131820720));
    }
}
