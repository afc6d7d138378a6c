/*
 * Checks ScreenInfo's fixed 128-byte encoding: a round trip through encode and parse returns each
 * asserted field, and an over-long string is cut to 31 characters with a zero after them.
 */
package mirror.core.link.protocol.packet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScreenInfoTest {

    @Test
    public void encodedInfoParsesBackFieldByField() {
        ScreenInfo info = new ScreenInfo();
        info.version = 3;
        info.osType = 1;
        info.osVersion = "15";
        info.osName = "Android phone";
        info.appVersion = 102;
        info.width = 1280;
        info.height = 720;
        byte[] bytes = info.encode();
        assertEquals(128, bytes.length);

        ScreenInfo parsed = new ScreenInfo();
        parsed.parse(bytes, bytes.length);
        assertEquals(3, parsed.version);
        assertEquals("15", parsed.osVersion);
        assertEquals("Android phone", parsed.osName);
        assertEquals(102, parsed.appVersion);
        assertEquals(1280, parsed.width);
        assertEquals(720, parsed.height);
    }

    @Test
    public void tooLongStringIsCutToItsSlotAndEndsWithZero() {
        ScreenInfo info = new ScreenInfo();
        info.osVersion = "0123456789012345678901234567890123456789";
        byte[] bytes = info.encode();
        // The osVersion slot starts at offset 8 here, so index 39 follows its first 31 bytes and
        // must hold the terminator.
        assertEquals(0, bytes[8 + 31]);
        ScreenInfo parsed = new ScreenInfo();
        parsed.parse(bytes, bytes.length);
        assertEquals(info.osVersion.substring(0, 31), parsed.osVersion);
    }
}
