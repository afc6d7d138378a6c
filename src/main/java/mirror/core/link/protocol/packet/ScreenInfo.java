/*
 * A 128-byte screen and client description packet. writeFields and readFields must list the same
 * fields in the same order, because the shared position cursor alone sets each offset.
 */
package mirror.core.link.protocol.packet;

public class ScreenInfo extends PacketBuffer {
    public int osType;
    /**
     * 系统版本号
     */
    public String osVersion;
    public String osName;
    /**
     * app版本号
     */
    public int appVersion;
    /**
     * hid协议版本
     */
    public int hidVersion = 0;
    public int screenMode = 0;
    /**
     * 屏幕宽度
     */
    public int width = 1920;
    /**
     * 屏幕高度
     */
    public int height = 1080;

    public int extraFlag;


    public ScreenInfo() {
        // 128 is already a multiple of 16, so encode adds no padding.
        super(128);
    }


    @Override
    public void writeFields() {
        // Layout: two ints (8 bytes), then strings of 32 and 64 bytes (ending at 104), then six
        // ints, which fill the 128 bytes exactly.
        writeInt(version);
        writeInt(osType);
        writeString(osVersion, 32);
        writeString(osName, 64);
        writeInt(appVersion);
        writeInt(hidVersion);
        writeInt(screenMode);
        writeInt(width);
        writeInt(height);
        writeInt(extraFlag);
    }

    @Override
    public void readFields() {
        version     = readInt();
        osType      = readInt();
        osVersion   = readString(32);
        osName      = readString(64);
        appVersion  = readInt();
        hidVersion  = readInt();
        screenMode  = readInt();
        width       = readInt();
        height      = readInt();
        extraFlag   = readInt();
    }
}
