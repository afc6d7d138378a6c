package lib.core.common.device.list.adapter;

import AdSdk.log.core.AdLog;
import android.content.Intent;

import mirror.core.link.protocol.packet.ScreenInfo;
import mirror.core.link.protocol.packet.SocketClientInfo;
import screen.common.common.util.NetworkUtils;

import cn.synenia.jkf.screenshare.phone.MainActivity;
import cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter;
import cn.synenia.jkf.utils.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.Arrays;


// 클라이언트 모드 확인 다이얼로그의 버튼 콜백.
// <p>확인 시 대기 중인 장치를 연결 장치로 확정하고 MainActivity 를 띄운 뒤 화면 정보를 전송한다.
// 취소 시 명령을 보내고 50ms 뒤 연결을 끊는다.
public class ClientModeDialogCallback implements CustomDialog.DialogListener {
   public final FirstDeviceAdapter.AdapterListener adapter;
   public final Object data;
   public final int index;

   public ClientModeDialogCallback(FirstDeviceAdapter.AdapterListener adapter, Object data, int index) {
      this.adapter = adapter;
      this.data = data;
      this.index = index;
   }

   @Override
   public void onOk() {
      FirstDeviceAdapter outer = this.adapter.adapter;
      // Moves the pending device to connectedDevice, then clears pendingDevice, so each pending
      // device is handed over once.
      outer.transport.config = outer.pendingDevice;
      outer.pendingDevice = null;
      // FLAG_ACTIVITY_NEW_TASK
      ArrayList<Integer> flags = new ArrayList<>(Arrays.asList(268435456));
      Intent intent = new Intent();
      intent.setClass(outer.context, MainActivity.class);
      if (!flags.isEmpty()) {
         for (Integer flag : flags) {
            intent.addFlags(flag);
         }
      }
      // The activity is started through mainHandler, so it launches after onOk returns, not
      // inline.
      outer.mainHandler.post(new StartActivityTask(outer, intent));
      AdLog.tag("dev_b").debug("startIntentToMain");
      // data must be a byte[]. Otherwise the cast throws and no ScreenInfo is sent.
      new SocketClientInfo().parse((byte[])this.data, this.index);
      ScreenInfo info = new ScreenInfo();
      info.appVersion = 102;
      info.osType = 5;
      info.extraFlag = 39;
      info.osName = NetworkUtils.getDeviceName();
      byte[] bytes = info.encode();
      this.adapter.adapter.transport.sendData(17, bytes, 0, bytes.length);
   }

   @Override
   public void onCancel() {
      this.adapter.adapter.transport.sendString(37126, "");
      // The connection closes 50 ms after the cancel command, on mainHandler rather than inside
      // this call, so the command goes out first.
      this.adapter.adapter.mainHandler.postDelayed(new DelayedStartTask(this), 50L);
   }
}
