package lib.core.common.device.list.adapter;

import java.util.Objects;

/**
 * Holder of the device type the list, the connection and the main screen share.
 */
public class DeviceInfo {

    /**
     * Equality and hashing use only name, ip and port. mac, type, code, the flags and version do not
     * count. Two entries for the same address and port are equal even if their mac or type differs.
     */
    public static class ClientConfig {
        public String name;
        public String ip;
        public int port;
        public String code = "";
        public String mac = "";
        public boolean isChecked = false;
        public boolean isTvScreen = false;
        public int version = 2;
        public int type;
        /**
         * Set once the handshake with this device has finished; cleared when it ends.
         */
        public boolean connected = false;
        /**
         * The device id the receiver reported for this connection.
         */
        public String text;
        /**
         * PIN the receiver asks for (from its QR text); empty when none is needed.
         */
        public String pin;
        public boolean verified = false;

        /**
         * Leaves mac and code empty, type at 0 and version at 2.
         */
        public ClientConfig(String name, String ip, int port) {
            this.name = name;
            this.ip = ip;
            this.port = port;

        }

        public ClientConfig(String name, String ip, int port, String mac, int type) {
            this.name = name;
            this.ip = ip;
            this.port = port;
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
            return port == that.port &&
                    Objects.equals(name, that.name) &&
                    Objects.equals(ip, that.ip);
        }

        @Override
        public int hashCode() {
            // only the fields compared in equals, so equal devices hash alike
            return Objects.hash(name, ip, port);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("DeviceInfo{");
            sb.append("deviceName='").append(name).append('\'');
            sb.append(", deviceIp='").append(ip).append('\'');
            sb.append(", devicePort=").append(port);
            sb.append(", screenCode='").append(code).append('\'');
            sb.append(", mac='").append(mac).append('\'');
            sb.append(", isChecked=").append(isChecked);
            sb.append(", isTvScreen=").append(isTvScreen);
            sb.append(", custom='").append((String) null).append('\'');
            sb.append(", type='").append(type).append('\'');
            sb.append(", version=").append(version);
            sb.append('}');
            return sb.toString();
        }
    }
}
