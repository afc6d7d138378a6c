/*
 * Runnable that creates a fresh custom dialog on the activity and sets its text to a confirm
 * prompt containing the Wi-Fi SSID. It then attaches a ShareDialogCallback carrying the captured
 * data and mode, and shows the dialog. The new dialog replaces the activity's customDialog field,
 * the same field AudioPlayer checks and dismisses.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.FirstActivity;
import cn.synenia.jkf.screenshare.phone.FirstActivity$10;
import cn.synenia.jkf.utils.dialog.CustomDialog;

import screen.mirror.mirror.media.dialog.SetDialogTextTask;

public final class WorkQueue implements Runnable {
    public final FirstActivity$10 owner;
    public final Object data;
    public final int mode;

    public WorkQueue(FirstActivity$10 owner, Object data, int mode) {
        this.owner = owner;
        this.data = data;
        this.mode = mode;
    }

    @Override
    public final void run() {
        FirstActivity$10 listener = this.owner;
        Object connectionManager = this.data;
        int ipPort = this.mode;
        listener.this$0.customDialog = new CustomDialog(listener.this$0);
        FirstActivity firstActivity = listener.this$0;
        CustomDialog customDialog = firstActivity.customDialog;
        // The SSID is read from the activity's Wi-Fi connector at run time, not at construction.
        String string = firstActivity.getString(R.string.str_connect_confirm_tips, new Object[]{firstActivity.wifiConnector.ssid});
        Runnable setDialogTextTask = new SetDialogTextTask(customDialog, string);

        // The text is applied by a task posted to the dialog's handler, not set inline, so it can
        // land after show() has been called.
        customDialog.handler.post(setDialogTextTask);

        // Установка слушателя и отображение диалога
        listener.this$0.customDialog.listener = new ShareDialogCallback(listener, connectionManager, ipPort);
        listener.this$0.customDialog.show();
    }
}
