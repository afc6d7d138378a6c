package lib.core.common.device.list.adapter;

import app.core.core.util.dialog.SetMessageTask;

import cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter;
import cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter$1;
import cn.synenia.jkf.utils.dialog.CustomDialog;

// 클라이언트 모드 확인 다이얼로그를 표시하는 Runnable.
// <p>CustomDialog 생성 → 메시지 설정(post) → ClientModeDialogCallback 리스너 부착 → show.
public final class ShowConfirmDialogTask implements Runnable {
   public final FirstDeviceAdapter$1 adapter;
   public final Object data;
   public final int type;

   public ShowConfirmDialogTask(FirstDeviceAdapter$1 adapter, Object data, int type) {
      this.adapter = adapter;
      this.data = data;
      this.type = type;
   }

   @Override
   public final void run() {
      FirstDeviceAdapter$1 adapter = this.adapter;
      Object data = this.data;
      int type = this.type;
      // Each run builds a new dialog and replaces confirmDialog. The earlier instance is not
      // dismissed here.
      adapter.this$0.confirmDialog = new CustomDialog(adapter.this$0.context);
      FirstDeviceAdapter outer = adapter.this$0;
      CustomDialog confirmDialog = outer.confirmDialog;
      // pendingDevice must be non-null here, because its name fills the message.
      String msg = outer.context.getString(2131820695, outer.pendingDevice.name);
      // The text is set through a post, so it is applied after this run returns.
      confirmDialog.messageView.post(new SetMessageTask(confirmDialog, msg));
      CustomDialog dialog = adapter.this$0.confirmDialog;
      // The listener is attached before show(), so no button tap can arrive without it.
      dialog.clickListener = new ClientModeDialogCallback(adapter, data, type);
      dialog.show();
   }
}
