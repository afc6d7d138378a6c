/*
 * Success callback from NetworkUtils that starts screen capture on the owning MainActivity; the
 * callback carries no data, so the capture call is unconditional.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import screen.common.common.util.NetworkUtils;

public final class MainActivitySuccessListener implements NetworkUtils.SuccessCallback {
   public final MainActivity mainActivity;

   public MainActivitySuccessListener(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }

   @Override
   public final void success() {
      MainActivity activity = this.mainActivity;
      boolean relaunch = MainActivity.relaunchOnConnect;
      activity.startScreenCapture();
   }
}
