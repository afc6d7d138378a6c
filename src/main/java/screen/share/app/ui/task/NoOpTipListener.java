/*
 * Tip dialog listener that holds no state. The constructor accepts an activity but keeps no
 * reference to it.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.dialog.TipDialog;

/**
 * 空实现：忽略提示框的确认与取消。
 */
public class NoOpTipListener implements TipDialog.TipDialogListener {

    public NoOpTipListener(MainActivity activity) {
        // no-op
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void cancel() {
        // no-op
    }
}
