/*
 * Shows a floating close window naming the client a file is being shared to, taking the name from
 * MainActivity's current client config.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.MainActivity$8;
import app.common.base.ui.view.floating.FloatingCloseWindow;
import lib.core.common.device.list.adapter.DeviceInfo;

public final class ShowDeviceInfoTask implements Runnable {
   public final MainActivity$8 listener;

   public ShowDeviceInfoTask(MainActivity$8 listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      MainActivity activity = this.listener.this$0;
      DeviceInfo.ClientConfig config = activity.connectionManager.clientConfig;
      String name;
      // With no client config, the name falls back to an empty string, so the window is still
      // shown instead of the task failing on a null config.
      if(config != null) {
         name = config.name;
      } else {
         name = "";
      }

      (new FloatingCloseWindow(activity, activity.getString(R.string.str_file_share_to, name))).show();
   }
}
