/*
 * Handles a confirmed name in EditDialog by starting a connect attempt with that name.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.utils.dialog.EditDialog;

public final class NameEditListener implements EditDialog.UpdateListener {
   public final MainActivity activity;

   public NameEditListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void update(String newName) {
      MainActivity activity = this.activity;
      // The connecting flag is set and progress shown before the task is posted, so that state is
      // already in place when ConnectTask runs.
      activity.connecting = true;
      activity.showProgressDialog();
      activity.serviceConnection.post(new ConnectTask(activity, newName));
   }
}
