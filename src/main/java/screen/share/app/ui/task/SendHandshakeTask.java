/*
 * Sends one fixed message over the WirelessTalkActivity's connection each time it runs.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;
import app.core.core.controller.CommonUtils;

public final class SendHandshakeTask implements Runnable {
   public final WirelessTalkActivity activity;

   public SendHandshakeTask(WirelessTalkActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      WirelessTalkActivity activity = this.activity;
      // Command 8202 carries a single int (0) as its 4-byte payload
      byte[] payload = new byte[4];
      CommonUtils.writeInt32(0, payload, 0);
      // Offset 0 and length 4 cover the whole payload buffer, which writeInt32 fills starting at
      // index 0.
      activity.connection.sendData(8202, payload, 0, 4);
   }
}
