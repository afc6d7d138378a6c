/*
 * Reacts to network changes for FirstActivity by starting or stopping its device search and
 * connection. When a network appears, it restarts both, posts any pending connect work to the UI
 * handler, resets the shared listeners list, reports status 1 and checks GPS. When the network is
 * lost, it clears that list, stops both, reports status 0 and releases the file-share manager.
 */
package screen.share.app.ui.task;

import android.net.Network;

import cn.synenia.jkf.screenshare.phone.FirstActivity;
import app.share.client.AdSdk.FileShareManager;
import app.screen.Placeholder.module.network.NetworkListener;
import cn.synenia.jkf.screenshare.phone.ConnectionStatusRunnable;
import lib.core.common.device.list.adapter.DeviceInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public class FirstActivityNetworkCallback implements NetworkListener {
   public final FirstActivity activity;

   public FirstActivityNetworkCallback(FirstActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onNetworkAvailable(Network network) {
      FirstActivity activity = this.activity;
      boolean debug = FirstActivity.debugEnabled;
      activity.startSearch();
      activity.startConnection();
      // Both connect posts need the connecting flag set, so a leftover pending address or
      // auto-screen tag is not retried unless a connect attempt is active.
      if(this.activity.pendingAddress != null && this.activity.connecting) {
         this.activity.uiHandler.post(this.activity.connectRunnable);
      }

      if(this.activity.autoScreenTag != null && this.activity.connecting) {
         this.activity.uiHandler.post(this.activity.connectTask);
      }

      FirstActivity target = this.activity;
      CopyOnWriteArrayList<DeviceInfo.ClientConfig> list = target.listeners;
      // An existing list is emptied in place instead of replaced, so code holding the same
      // instance sees it cleared.
      if(list != null) {
         list.clear();
      } else {
         target.listeners = new CopyOnWriteArrayList<>();
      }

      this.activity.runOnUiThread(new ConnectionStatusRunnable(this.activity, 1));
      this.activity.checkGpsStatus();
   }

   @Override
   public void onNetworkLost(Network network) {
      this.activity.listeners.clear();
      FirstActivity activity = this.activity;
      activity.stopSearch();
      activity.closeConnection();
      this.activity.runOnUiThread(new ConnectionStatusRunnable(this.activity, 0));
      FileShareManager.getInstance(this.activity.getApplicationContext()).release();
   }
}
