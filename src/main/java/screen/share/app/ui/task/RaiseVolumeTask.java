/*
 * Unmutes the music stream through the system AudioManager when run; flags of 0 mean no volume
 * panel is shown.
 */
package screen.share.app.ui.task;

import android.media.AudioManager;

import cn.synenia.jkf.screenshare.phone.MainActivity;

public final class RaiseVolumeTask implements Runnable {
   public final MainActivity activity;

   public RaiseVolumeTask(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Stream 3 is the music stream; direction 100 unmutes it
      ((AudioManager)this.activity.getSystemService("audio")).adjustStreamVolume(3, 100, 0);
   }
}
