/*
 * Builds and shows a TipDialog on the activity held by a StreamListener. The dialog's message
 * comes from the mode value, its OK text comes from a string resource, and its listener is a
 * TvExitListener wrapping the same StreamListener.
 */
package mirror.sdk.screen.tasks;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.dialog.TipDialog;
import cn.synenia.jkf.tvscreen.TvScreenActivity.StreamListener;
import mirror.screen.cast.receiver.TvExitListener;

import java.util.Objects;

// 显示提示对话框
public final class ShowTipDialogTask implements Runnable
{

    public final StreamListener callback;
    public final int mode;

    public ShowTipDialogTask(StreamListener streamListener, int i)
    {
        this.callback = streamListener;
        this.mode = i;
    }

    @Override
    public final void run()
    {
        StreamListener streamListener = this.callback;
        int i = this.mode;
        Objects.requireNonNull(streamListener);
        TipDialog tipDialog = new TipDialog(streamListener.activity);
        // Only mode 1 selects the occupied-screen failure text, so modes 0 and 2 both show
        // str_tv_screen_fail.
        if (i != 1) {
            tipDialog.message = streamListener.activity.getString(R.string.str_tv_screen_fail);
        } else {
            tipDialog.message = streamListener.activity.getString(R.string.str_tv_screen_fail_occupy);
        }
        tipDialog.okText = streamListener.activity.getString(R.string.str_tv_screen_ok);
        // Back and outside taps cannot close the dialog. The result goes to TvExitListener
        // through the OK button.
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.listener = new TvExitListener(streamListener);
        tipDialog.show();
    }
}
