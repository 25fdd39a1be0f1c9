/*
 * Computes the MD5 digest of a string as lowercase hex. The string is encoded with the platform
 * default charset, and any digest failure is rethrown as an unchecked exception.
 */
package cn.jj.util;

import java.security.MessageDigest;

public class Md5Utils {
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String md5(String data) {
		if (data == null) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data.getBytes());
			return new String(toHex(md.digest()));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each byte becomes two characters, so the output is twice the input length; for example 0xAB
	 * gives "ab".
	 */
	public static char[] toHex(byte[] data) {
		int l = data.length;
		char[] out = new char[l << 1];
		for (int i = 0, j = 0; i < l; i++) {
			// Masking before the unsigned shift avoids sign extension, which would otherwise
			// produce negative indexes for bytes of 0x80 and above.
			out[j++] = HEX_DIGITS[(0xF0 & data[i]) >>> 4];
			out[j++] = HEX_DIGITS[0x0F & data[i]];
		}
		return out;
	}
}
