/*
 * Holds one receiver found by the UDP search: the address and port its reply came from, the name
 * and MAC parsed from the reply, an optional screen code and the reply's type byte.
 */
package app.share.client.discovery;

public class Device {
    public String ip;
    public int port;
    public String name;
    public String mac;
    public String screenCode;

    public int getType() {
        return type;
    }

    /**
     * DeviceSearcher sets this to 0x11, 0x12 or 0x13 after construction. Both constructors leave
     * it 0, and they leave screenCode null.
     */
    public int type;

    public Device() {
    }

    public Device(String ip, int port, String name, String mac) {
        this.ip = ip;
        this.port = port;
        this.name = name;
        this.mac = mac;
    }


    @Override
    public String toString() {
        return "Device{" +
                "ip='" + ip + '\'' +
                ", port=" + port +
                ", name='" + name + '\'' +
                ", mac='" + mac + '\'' +
                ", screenCode='" + screenCode + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
