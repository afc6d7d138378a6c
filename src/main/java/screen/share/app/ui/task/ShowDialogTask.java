/*
 * Failure counterpart to ShowDeviceInfoTask: shows a floating close window with the file-share
 * failure string, and no device name, on the MainActivity behind the MainActivity$8 listener.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import android.app.Activity;

import cn.synenia.jkf.screenshare.phone.MainActivity$8;
import app.common.base.ui.view.floating.FloatingCloseWindow;

public final class ShowDialogTask implements Runnable {
   public final MainActivity$8 listener;

   public ShowDialogTask(MainActivity$8 listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      MainActivity$8 listener = this.listener;
      Activity activity = listener.this$0;
      (new FloatingCloseWindow(activity, activity.getString(R.string.str_file_share_fail))).show();
   }
}
