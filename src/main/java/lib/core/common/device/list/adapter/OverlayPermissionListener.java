package lib.core.common.device.list.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter;

import java.util.concurrent.locks.Lock;

// 오버레이 권한 안내 다이얼로그의 버튼 클릭 리스너.
// <p>시스템 오버레이 권한 설정 화면(ACTION_MANAGE_OVERLAY_PERMISSION)을 열고 다이얼로그를 닫는다.
public final class OverlayPermissionListener implements View.OnClickListener {
   public final Context context;
   public final Dialog dialog;

   /**
    * context both starts the settings screen and supplies the package name for the package: URI.
    */
   public OverlayPermissionListener(Context context, Dialog dialog) {
      this.context = context;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      Context context = this.context;
      Dialog dialog = this.dialog;
      Lock lock = FirstDeviceAdapter.adapterLock;
      // 현재 앱 패키지의 오버레이 권한 설정 화면을 연다.
      context.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(new StringBuilder("package:").append(context.getPackageName()).toString())));
      // The dialog is dismissed only after startActivity returns, so if starting the settings
      // screen throws, the dialog stays open.
      dialog.dismiss();
   }
}
