/*
 * Renders a byte array as uppercase hex pairs joined by dashes.
 */
package hexdump;

import strings.StringBuilders;

public class HexFormatter {

	public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

	public static String toHexString(byte[] data) {
		if (data == null || data.length == 0)
			return "";
		// Each byte needs two digits and a dash, except the last, so three bytes take 3*3-1 = 8
		// chars.
		char[] buffer = new char[data.length * 3 - 1];
		for (int i = 0; i < data.length; i++) {
			// The 0xFF mask turns a byte of -1 into 255, so both digit indexes stay within 0..15.
			int u = data[i] & 0xFF;
			buffer[i * 3] = hexDigits[u >>> 4];
			buffer[i * 3 + 1] = hexDigits[u & 0x0F];
			if (i != data.length - 1)
				buffer[i * 3 + 2] = '-';
		}
		return StringBuilders.create("(0x) ").append(new String(buffer)).toString();
	}

}
