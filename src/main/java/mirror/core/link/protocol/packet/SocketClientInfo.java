/*
 * A 176-byte client identity packet, written and read field by field in the same order, with a
 * toString for logging that includes the raw buffer.
 */
package mirror.core.link.protocol.packet;

import java.util.Arrays;

public class SocketClientInfo extends PacketBuffer {
    public int osType;
    /**
     * 系统版本号
     */
    public String osVersion;
    /**
     * 系统名称
     */
    public String osName;
    /**
     * app版本号
     */
    public int appVersion;
    /**
     * hid协议版本
     */
    public int hidVersion;
    public String userName;

    public SocketClientInfo() {
        // 176 is a multiple of 16, so the buffer from encode has no spare bytes.
        super(176);
    }

    @Override
    public void writeFields() {
        // Offsets: version 0, osType 4, osVersion 8 to 39, osName 40 to 103, appVersion 104,
        // hidVersion 108, userName 112 to 175.
        writeInt(version);


        writeInt(osType);


        writeString(osVersion, 32);


        writeString(osName, 64);

        writeInt(appVersion);

        writeInt(hidVersion);

        writeString(userName, 64);
    }

    @Override
    public void readFields() {
        version = readInt();
        osType = readInt();
        osVersion = readString(32);
        osName = readString(64);
        appVersion = readInt();
        hidVersion = readInt();
        userName = readString(64);
    }

    @Override
    public String toString() {
        // The buffer prints as null until encode or parse has run.
        return "SocketClientInfo{" +
                "osType=" + osType +
                ", osVersion='" + osVersion + '\'' +
                ", osName='" + osName + '\'' +
                ", appVersion=" + appVersion +
                ", hidVersion=" + hidVersion +
                ", userName='" + userName + '\'' +
                ", DATASIZE=" + command +
                ", data=" + Arrays.toString(buffer) +
                ", size=" + size +
                ", version=" + version +
                '}';
    }
}
