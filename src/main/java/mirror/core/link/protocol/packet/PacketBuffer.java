/*
 * Base for fixed-size binary packets: a subclass passes its byte size to the constructor and lists
 * its fields in writeFields and readFields using the int and string helpers. encode fills a new
 * buffer and parse reads from the caller's array. Both reset position to 0, and each helper works
 * at position and then advances it, so the order of the calls fixes every field's offset.
 */
package mirror.core.link.protocol.packet;

import AdSdk.log.core.AdLog;

import java.io.UnsupportedEncodingException;

public abstract class PacketBuffer {
    public final int command;
    public int version;
    public byte[] buffer;
    public int position;
    public int size;

    public PacketBuffer(int command) {
        this.command = command;
    }

    /**
     * 编码
     *
     * @return 编码后的数据
     */
    public final byte[] encode() {
        // 缓冲区长度按16字节对齐
        buffer = new byte[((command + 15) & (~15))];
        // Example: a size of 100 gives a 112-byte buffer, while 128 stays 128; size keeps the
        // unrounded value.
        size = command;
        position = 0;
        writeFields();
        return buffer;
    }

    /**
     * 解码
     *
     * @param buffer 待解码的数据
     * @param length 数据长度
     */
    public final void parse(byte[] buffer, int length) {
        this.buffer = buffer;
        size = length;
        position = 0;
        readFields();
    }

    /**
     * 编码数据
     */
    public abstract void writeFields();

    /**
     * 解码数据
     */
    public abstract void readFields();

    /**
     * 读取int类型
     *
     * @return int类型数据
     */
    public int readInt() {
        // Little-endian, with the byte at position lowest: bytes 01 02 00 00 read as 513.
        final int value = buffer[position] & 0xFF
                | (buffer[position + 1] & 0xFF) << 8
                | (buffer[position + 2] & 0xFF) << 16
                | (buffer[position + 3] & 0xFF) << 24;
        position += 4;
        return value;
    }

    /**
     * 读取字符串
     *
     * @param length 字符串长度
     * @return 字符串
     */
    public String readString(int length) {
        int stringEnd;
        for (stringEnd = 0; stringEnd < length; ++stringEnd) {
            // The text ends at the first zero byte, or after length bytes if there is none.
            if (buffer[position + stringEnd] == 0) {
                break;
            }
        }
        String string = "";
        try {
            string = new String(buffer, position, stringEnd, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        // Advances by the full field width rather than the decoded text length, so the next field
        // starts at a fixed offset.
        position += length;
        return string;
    }

    /**
     * 写入字符串
     *
     * @param string 待写入字符串
     * @param length 空间长度，超出部分会导致内存溢出
     */
    public void writeString(String string, int length) {
        if (string == null) {
            string = "";
        }
        // Keeps at most length-1 characters so that at least one byte of the field stays zero as a
        // terminator.
        if (string.length() >= length) {
            string = string.substring(0, length - 1);
        }
        // Zeroing the whole field first makes every byte that is not copied act as terminator and
        // padding.
        for (int i = position; i < position + length; ++i) {
            buffer[i] = 0;
        }
        try {
            byte[] utf8 = string.getBytes("UTF-8");
            // Caps the bytes at length-1, backing off to a whole UTF-8 character.
            int count = Math.min(utf8.length, length - 1);
            // Steps back while the byte at count is a UTF-8 continuation byte (10xxxxxx), so a
            // multi-byte character that straddles the cap is dropped whole instead of being cut.
            while (count > 0 && count < utf8.length && (utf8[count] & 0xC0) == 0x80) {
                --count;
            }
            System.arraycopy(utf8, 0, buffer, position, count);
        } catch (Exception e) {
            AdLog.error("An unexpected error occurred ", e);
        }
        position += length;
    }

    /**
     * @param data 待写入的int数据
     */
    public void writeInt(int data) {
        buffer[position + 3] = (byte) (data >> 24 & 0xFF);
        buffer[position + 2] = (byte) (data >> 16 & 0xFF);
        buffer[position + 1] = (byte) (data >> 8 & 0xFF);
        // Same little-endian order that readInt expects.
        buffer[position] = (byte) (data & 0xFF);
        position += 4;
    }
}
