/*
 * Asks the connection manager of the MainActivity reached through the MainActivity$6 listener to
 * refresh.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity$6;

public final class RefreshDevicesTask implements Runnable {
   public final MainActivity$6 listener;

   public RefreshDevicesTask(MainActivity$6 listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.listener.this$0.connectionManager.refresh();
   }
}
