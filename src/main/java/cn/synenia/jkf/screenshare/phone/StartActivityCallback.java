/*
 * Starts a stored Intent from MainActivity when a NetworkUtils operation reports success, so the
 * launch waits for that success.
 */
package cn.synenia.jkf.screenshare.phone;

import android.content.Intent;

import screen.common.common.util.NetworkUtils.SuccessCallback;

public final class StartActivityCallback implements SuccessCallback {
   public final MainActivity activity;

    public final Intent intent;

   public StartActivityCallback(MainActivity outerInstance, Intent intent1) {
      this.activity = outerInstance;
      this.intent = intent1;
   }

   @Override
   public final void success() {
      this.activity.startActivity(this.intent);
   }
}
