/*
 * Applies a device rename to MainActivity's current client config, after checking the connection.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.MainActivity$4;
import lib.core.common.device.list.adapter.DeviceInfo;

public final class UpdateDeviceNameTask implements Runnable {
   public final MainActivity$4 listener;
   public final String address;
   public final String newName;

   public UpdateDeviceNameTask(MainActivity$4 listener, String address, String newName) {
      this.listener = listener;
      this.address = address;
      this.newName = newName;
   }

   @Override
   public final void run() {
      MainActivity$4 listener = this.listener;
      String address = this.address;
      String newName = this.newName;
      // checkConnection runs first on every call, whether or not the rename applies.
      MainActivity.checkConnection(listener.this$0);
      DeviceInfo.ClientConfig config = listener.this$0.connectionManager.clientConfig;
      // The name changes and the status refreshes only when a config exists, its ip equals the
      // given address, and the name really differs; a rename of another device, or to the same
      // name, leaves both untouched.
      if(config != null && config.ip.equals(address) && !config.name.equals(newName)) {
         config.name = newName;
         listener.this$0.updateDeviceStatus();
      }
   }
}
