/*
 * Updates MainActivity's device status while holding the shared static deviceLock.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.MainActivity$6;

import java.util.concurrent.locks.Lock;

public final class RefreshLockedTask implements Runnable {
   public final MainActivity$6 listener;

   public RefreshLockedTask(MainActivity$6 listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      MainActivity$6 listener = this.listener;
      Lock lock = MainActivity.deviceLock;
      // The lock is taken before the try and released in finally, so it is freed even if
      // updateDeviceStatus throws, and other holders of deviceLock cannot run at the same time.
      lock.lock();

      try {
         listener.this$0.updateDeviceStatus();
      } finally {
         lock.unlock();
      }

   }
}
