package screen.mirror.mirror.media.dialog;

import cn.synenia.jkf.utils.dialog.CustomDialog;

/** Task to set the text of the dialog. */
public final class SetDialogTextTask implements Runnable {
    /** Reference to the dialog. */
    public final CustomDialog dialog;
    /** New dialog text. */
    public final String text;

    public SetDialogTextTask(CustomDialog dialog0, String text0) {
        dialog = dialog0;
        text = text0;
    }

    @Override
    public final void run() {
        // Views may only be changed on the thread that created them, so this must run there.
        dialog.textTip.setText(text);
    }
}
