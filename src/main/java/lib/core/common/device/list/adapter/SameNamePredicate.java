package lib.core.common.device.list.adapter;

import java.util.function.Predicate;

public final class SameNamePredicate implements Predicate<Object> {
    public final java.lang.String targetName;

    public SameNamePredicate(java.lang.String name) {
        this.targetName = name;
    }

    // True when the device has no name or a name other than the target one
    @Override
    public final boolean test(Object o) {
        // Anything that is not a ClientConfig throws ClassCastException.
        DeviceInfo.ClientConfig device = (DeviceInfo.ClientConfig) o;
        java.lang.String targetName = this.targetName;
        java.util.concurrent.locks.Lock lock = cn.synenia.jkf.screenshare.phone.adapter.FirstDeviceAdapter.adapterLock;
        java.lang.String deviceName = device.name;
        // A device with a null name always passes, and a null target lets every device pass.
        return !(deviceName != null && deviceName.equals(targetName));
    }
}
