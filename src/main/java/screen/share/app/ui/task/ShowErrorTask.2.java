package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import app.core.core.controller.CommonUtils;

/**
 * Shows a short toast with a fixed string resource, using the held activity as context.
 */
public final class ShowErrorTask implements Runnable {
   public final MainActivity activity;

   public ShowErrorTask(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      CommonUtils.showShortToast(this.activity, this.activity.getString(2131820831));
   }
}
