/*
 * Checks that HexFormatter.toHexString writes bytes as upper-case hex pairs joined by dashes after
 * a (0x) prefix, and gives empty text for empty or null arrays.
 */
package hexdump;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HexFormatterTest {
    @Test
    public void formatsBytesAsDashSeparatedHex() {
        assertEquals("(0x) 0A-FF-00", HexFormatter.toHexString(new byte[] {0x0A, (byte) 0xFF, 0}));
        assertEquals("(0x) 7F", HexFormatter.toHexString(new byte[] {0x7F}));
    }

    @Test
    public void noBytesGiveEmptyText() {
        assertEquals("", HexFormatter.toHexString(new byte[0]));
        assertEquals("", HexFormatter.toHexString(null));
    }
}
