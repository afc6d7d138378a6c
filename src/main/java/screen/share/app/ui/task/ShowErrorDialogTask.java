/*
 * Shows a short toast, not a dialog, with the mirror-lock message on the MainActivity behind the
 * MainActivity$6 listener.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import android.app.Activity;

import cn.synenia.jkf.screenshare.phone.MainActivity$6;
import app.core.core.controller.CommonUtils;

public final class ShowErrorDialogTask implements Runnable {
   public final MainActivity$6 listener;

   public ShowErrorDialogTask(MainActivity$6 listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      Activity activity = this.listener.this$0;
      CommonUtils.showShortToast(activity, activity.getString(R.string.str_toast_mirror_lock));
   }
}
