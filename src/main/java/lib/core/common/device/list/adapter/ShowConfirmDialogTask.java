/*
 * Builds and shows the confirm dialog for a pending device connection. The new dialog is stored in
 * the adapter's confirmDialog field. Its tip text is set later by a task posted to the tip view,
 * and a ClientModeDialogCallback carrying data and type handles OK and cancel.
 */
package lib.core.common.device.list.adapter;

import cn.synenia.jkf.R;
import screen.mirror.mirror.media.dialog.SetDialogTextTask;

import cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter;
import cn.synenia.jkf.utils.dialog.CustomDialog;

// 클라이언트 모드 확인 다이얼로그를 표시하는 Runnable.
// <p>CustomDialog 생성 → 메시지 설정(post) → ClientModeDialogCallback 리스너 부착 → show.
public final class ShowConfirmDialogTask implements Runnable {
   public final FirstDeviceAdapter.AdapterListener adapter;
   public final Object data;
   public final int type;

   public ShowConfirmDialogTask(FirstDeviceAdapter.AdapterListener adapter, Object data, int type) {
      this.adapter = adapter;
      this.data = data;
      this.type = type;
   }

   @Override
   public final void run() {
      FirstDeviceAdapter.AdapterListener adapter = this.adapter;
      Object data = this.data;
      int type = this.type;
      adapter.adapter.confirmDialog = new CustomDialog(adapter.adapter.context);
      FirstDeviceAdapter outer = adapter.adapter;
      CustomDialog confirmDialog = outer.confirmDialog;
      // pendingDevice must already be set before this runs, as TcpConnectTask does after a
      // successful connect; if it is null, reading its name throws.
      String msg = outer.context.getString(R.string.str_connect_confirm_tips, outer.pendingDevice.name);
      confirmDialog.textTip.post(new SetDialogTextTask(confirmDialog, msg));
      CustomDialog dialog = adapter.adapter.confirmDialog;
      // type becomes the callback's index, which is used as the offset when parsing data.
      dialog.listener = new ClientModeDialogCallback(adapter, data, type);
      dialog.show();
   }
}
