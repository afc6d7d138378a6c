/*
 * Restarts FirstActivity's device search and then its connection, the same first two steps the
 * network callback runs when a network becomes available.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;

public class FirstActivityRefreshTask implements Runnable {
   public final FirstActivity activity;

   public FirstActivityRefreshTask(FirstActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      FirstActivity activity = this.activity;
      boolean debug = FirstActivity.debugEnabled;
      activity.startSearch();
      this.activity.startConnection();
   }
}
