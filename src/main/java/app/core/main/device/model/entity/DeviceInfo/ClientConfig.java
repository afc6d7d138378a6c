package app.core.main.device.model.entity.DeviceInfo;

import java.util.Objects;

/**
 * Equality and hashing use only deviceName, deviceIp and devicePort. mac, type, screenCode, the
 * flags and version do not count. Two entries for the same address and port are equal even if
 * their mac or type differs.
 */
public class ClientConfig {
    public String deviceName;
    public String deviceIp;
    public int devicePort;
    public String screenCode = "";
    public String mac = "";
    public boolean isChecked = false;
    public boolean isTvScreen = false;
    public int version = 2;
    public int type;

    /**
     * Leaves mac and screenCode empty, type at 0 and version at 2.
     */
    public ClientConfig(String deviceName, String deviceIp, int devicePort) {
        this.deviceName = deviceName;
        this.deviceIp = deviceIp;
        this.devicePort = devicePort;

    }

    public ClientConfig(String deviceName, String deviceIp, int devicePort, String mac, int type) {
        this.deviceName = deviceName;
        this.deviceIp = deviceIp;
        this.devicePort = devicePort;
        this.mac = mac;
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClientConfig that = (ClientConfig) o;
        // These three fields are public and mutable. Changing them while the object sits in a hash
        // set or map key makes it unfindable there.
        return devicePort == that.devicePort &&
                Objects.equals(deviceName, that.deviceName) &&
                Objects.equals(deviceIp, that.deviceIp);
    }

    @Override
    public int hashCode() {
        // only the fields compared in equals, so equal devices hash alike
        return Objects.hash(deviceName, deviceIp, devicePort);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DeviceInfo{");
        sb.append("deviceName='").append(deviceName).append('\'');
        sb.append(", deviceIp='").append(deviceIp).append('\'');
        sb.append(", devicePort=").append(devicePort);
        sb.append(", screenCode='").append(screenCode).append('\'');
        sb.append(", mac='").append(mac).append('\'');
        sb.append(", isChecked=").append(isChecked);
        sb.append(", isTvScreen=").append(isTvScreen);
        sb.append(", custom='").append((String) null).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", version=").append(0);
        sb.append('}');
        return sb.toString();
    }
}
