package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import app.core.core.controller.CommonUtils;

/**
 * Despite the name, this only shows a short toast with a fixed string resource.
 */
public final class UpdateDeviceTask implements Runnable {
   public final MainActivity activity;

   public UpdateDeviceTask(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      CommonUtils.showShortToast(this.activity, this.activity.getString(2131820875));
   }
}
