/*
 * Writes the client mode value captured at construction to the debug log, under the tag dev_b,
 * each time it runs.
 */
package lib.core.common.device.list.adapter;

import android.util.Log;

// 클라이언트 모드 타입을 로그로 남기는 Runnable.
public final class ClientModeLogTask implements Runnable {
   public final int clientMode;

   public ClientModeLogTask(int clientMode) {
      this.clientMode = clientMode;
   }

   @Override
   public final void run() {
      Log.d("dev_b", "onClientModeType: " + this.clientMode);
   }
}
