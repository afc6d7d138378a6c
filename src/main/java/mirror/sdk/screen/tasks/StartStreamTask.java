/*
 * Reports event 0 to the activity's mirrorListener, passing the intentWidth and intentHeight the
 * activity holds when the task runs.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.tvscreen.MobileScreenActivity;

public final class StartStreamTask implements Runnable
{

    public final MobileScreenActivity activity;

    public StartStreamTask(MobileScreenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        MobileScreenActivity mobileScreenActivity = activity;
        mobileScreenActivity.mirrorListener.onEvent(0L, mobileScreenActivity.intentWidth, mobileScreenActivity.intentHeight);
    }
}
