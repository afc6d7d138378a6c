/*
 * On a click, closes the dialog and then starts the device connection through the given
 * OverlayPermissionCheck. If the callback is null, the click only closes the dialog.
 */
package lib.core.common.device.list.adapter;

import android.app.Dialog;
import android.view.View;

import cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter;

import java.util.concurrent.locks.Lock;

// 다이얼로그 확인 버튼 클릭 리스너. 다이얼로그를 닫고 콜백이 있으면 connectDevice 를 호출한다.
public final class DismissClickListener implements View.OnClickListener {
   public final Dialog dialog;
   public final OverlayPermissionCheck callback;

   public DismissClickListener(Dialog dialog, OverlayPermissionCheck callback) {
      this.dialog = dialog;
      this.callback = callback;
   }

   @Override
   public final void onClick(View v) {
      Dialog dialog = this.dialog;
      OverlayPermissionCheck callback = this.callback;
      Lock lock = FirstDeviceAdapter.adapterLock;
      // The dismiss comes before the null check, so the dialog closes whether or not a callback
      // was supplied.
      dialog.dismiss();
      if (callback != null) {
         callback.connectDevice();
      }

   }
}
