package lib.core.common.device.list.adapter;

// 취소 후 50ms 지연으로 실행되어 transport.disconnect() 를 호출하는 Runnable.
public final class DelayedStartTask implements Runnable {
   public final ClientModeDialogCallback callback;

   public DelayedStartTask(ClientModeDialogCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void run() {
      // The callback is held only to reach transport through its adapter when the delay ends.
      this.callback.adapter.adapter.transport.disconnect();
   }
}
