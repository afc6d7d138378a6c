package lib.core.common.device.list.adapter;

public final class ResetSelectionRunnable implements Runnable{
    public final cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter adapter;

    public ResetSelectionRunnable(cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter firstDeviceAdapter) {
        this.adapter = firstDeviceAdapter;
    }

    @Override
    public final void run() {
        cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter firstDeviceAdapter = this.adapter;
        // Clears the selection and disconnects only when there is no transport config, the
        // holder is set and the selected flag is on.
        if (firstDeviceAdapter.transport.config == null && firstDeviceAdapter.viewHolder != null && firstDeviceAdapter.selectedFlag) {
            firstDeviceAdapter.setSelectedAddress((java.lang.String) null);
            firstDeviceAdapter.transport.disconnect();
        }
    }
}
