/*
 * Connects the transport to the device at the given list position. On success, it records that
 * device as the adapter's pendingDevice for later confirmation. The connect call and the handling
 * of its result run under the shared static adapterLock.
 */
package lib.core.common.device.list.adapter;

import AdSdk.log.core.AdLog;
import cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter;

import java.util.concurrent.locks.Lock;


// 선택한 장치로 TCP 연결을 시도하는 Runnable.
// <p>adapterLock 을 잡은 상태에서 transport.connect 를 호출하고, 성공하면
// 장치 정보를 pendingDevice 에 저장한다.
public final class TcpConnectTask implements Runnable {
   public final FirstDeviceAdapter.FirstDeviceViewHolder holder;
   public final int position;

   public TcpConnectTask(FirstDeviceAdapter.FirstDeviceViewHolder holder, int position) {
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final void run() {
      FirstDeviceAdapter.FirstDeviceViewHolder holder = this.holder;
      int position = this.position;
      AdLog.tag("FirstDeviceAdapter").debug("connect ing.");
      FirstDeviceAdapter outer = holder.adapter;
      // The device is looked up before the lock is taken, so this list read is not guarded by
      // adapterLock.
      DeviceInfo.ClientConfig deviceInfo = outer.devices.get(position);
      AdLog.tag("dev_a").debug("connectTcp: deviceInfo: " + deviceInfo);
      Lock lockFirst = FirstDeviceAdapter.adapterLock;
      // lock() is called outside the try, so the unlock in finally only runs once the lock is
      // actually held.
      lockFirst.lock();

      try {
         AdLog.tag("FirstDeviceAdapter").debug("connectTcp: " + deviceInfo.ip + " port:" + deviceInfo.port);
         long client = outer.transport.connect(deviceInfo.ip, deviceInfo.port);
         // connect signals failure by returning 0; any other value counts as a connected client.
         if (client == 0L) {
            AdLog.tag("FirstDeviceAdapter").debug("connectTcp err");
            AdLog.tag("dev_a").debug("connectTcp: client:1" + client);
            // 연결 실패 시 선택 주소를 비운다.
            outer.setSelectedAddress(null);
         } else {
            AdLog.tag("FirstDeviceAdapter").debug("connectTcp ok.");
            AdLog.tag("FirstDeviceAdapter").debug("connectTcp: client:2" + client);
            outer.pendingDevice = deviceInfo;
         }
      } finally {
         FirstDeviceAdapter.adapterLock.unlock();
      }

   }
}
