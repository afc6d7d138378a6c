/*
 * Runs when a device row is tapped. The adapter's selectedPosition field links taps: each tap
 * reads the old value to refresh that row, then stores its own position.
 */
package lib.core.common.device.list.adapter;

import cn.synenia.jkf.R;
import android.view.View;

import app.common.base.ui.view.floating.DeviceSelectListener;
import screen.common.common.util.ResourceIds;

import cn.synenia.jkf.screenshare.phone.adapter.DeviceAdapter;

// 장치 목록 아이템 클릭 리스너.
// <p>선택 표시를 보이고, 야간 모드면 장치 이름 색상을 바꾸고, 콜백에 선택 장치를 넘긴 뒤
// 이전 선택 항목을 갱신한다.
public final class DeviceSelectClickListener implements View.OnClickListener {
   public final DeviceAdapter.DeviceViewHolder holder;
   public final int position;

   public DeviceSelectClickListener(DeviceAdapter.DeviceViewHolder holder, int position) {
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      DeviceAdapter.DeviceViewHolder holder = this.holder;
      int index = this.position;
      // 0 is View.VISIBLE, so this row's selection mark appears.
      holder.imageSelect.setVisibility(0);
      if (ResourceIds.isTextTintEnabled()) {
         holder.textDeviceName.setTextColor(holder.this$0.context.getResources().getColor(R.color.highLight));
      }

      DeviceAdapter outer = holder.this$0;
      DeviceAdapter.OnDeviceSelectListener callback = outer.callback;
      if (callback != null) {
         // The device is handed over by setting the dialog's selectedDevice field, so the callback
         // must be a DeviceSelectListener for the cast to work.
         DeviceInfo.ClientConfig deviceInfo = outer.devices.get(index);
         ((DeviceSelectListener)callback).dialog.selectedDevice = deviceInfo;
      }

      DeviceAdapter adapter = holder.this$0;
      int selected = adapter.selectedPosition;
      // 이전에 선택된 항목의 선택 표시를 갱신한다.
      if (selected >= 0 && selected != index) {
         adapter.notifyItemChanged(selected, "selector_change");
      }

      // This is stored only after the old row is refreshed, so the check above still sees the
      // previous choice. For example, tapping row 2 after row 5 refreshes row 5 and then records
      // 2.
      holder.this$0.selectedPosition = index;
   }
}
