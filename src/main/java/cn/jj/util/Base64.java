/*
 * Decodes standard Base64 text into bytes and returns null for any malformed input. Whitespace is
 * stripped first, then the text is read in groups of four characters, with padding allowed only in
 * the last group.
 */
package cn.jj.util;

public final class Base64 {

	private static char PAD_CHAR = '=';
	/**
	 * Indexed by ASCII code: alphabet characters map to their 6-bit value and every other code,
	 * '=' included, maps to -1.
	 */
	private static byte[] DECODE_TABLE = new byte[128];
	private static char[] ENCODE_TABLE = new char[64];

	static {
		for (int i = 0; i < DECODE_TABLE.length; i++)
			DECODE_TABLE[i] = (byte) -1;

		for (int i = 'Z'; i >= 'A'; i--)
			DECODE_TABLE[i] = (byte) (i - 'A');

		for (int i = 'z'; i >= 'a'; i--)
			DECODE_TABLE[i] = (byte) ((i - 'a') + 26);

		for (int i = '9'; i >= '0'; i--)
			DECODE_TABLE[i] = (byte) ((i - '0') + 52);

		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;

		for (int i = 0; i <= 25; i++)
			ENCODE_TABLE[i] = (char) ('A' + i);

		for (int i = 26, j = 0; i <= 51; i++, j++)
			ENCODE_TABLE[i] = (char) ('a' + j);

		for (int i = 52, j = 0; i <= 61; i++, j++)
			ENCODE_TABLE[i] = (char) ('0' + j);

		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	// Compacts the array in place and returns the number of non-whitespace chars
	private static int removeWhitespace(char[] data) {
		if (data == null)
			return 0;

		int newSize = 0;
		int len = data.length;

		for (int i = 0; i < len; i++) {
			if (!isWhitespace(data[i]))
				data[newSize++] = data[i];
		}

		return newSize;
	}

	private static boolean isWhitespace(char c) {
		return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
	}

	/**
	 * Returns an empty array when the input is only whitespace or empty.
	 */
	public static byte[] decode(String encoded) {
		if (encoded == null) {
			return null;
		}

		char[] base64Data = encoded.toCharArray();
		int len = removeWhitespace(base64Data);

		// The count is checked after whitespace removal, so line-wrapped input is accepted.
		if (len % 4 != 0) {
			return null;
		}

		int numberQuadruple = (len / 4);

		if (numberQuadruple == 0)
			return new byte[0];

		byte decodedData[] = null;
		byte b1 = 0;
		byte b2 = 0;
		byte b3 = 0;
		byte b4 = 0;
		char d1 = 0;
		char d2 = 0;
		char d3 = 0;
		char d4 = 0;

		int encodedIndex = 0;
		int dataIndex = 0;
		// Sized for full groups; a padded tail is copied into a shorter array below.
		decodedData = new byte[(numberQuadruple) * 3];
		// Stops one group early because only the last group may carry padding.
		for (int i = 0; i < numberQuadruple - 1; i++) {
			if (!isBase64Char(d1 = base64Data[dataIndex++]) || !isBase64Char(d2 = base64Data[dataIndex++])
					|| !isBase64Char(d3 = base64Data[dataIndex++]) || !isBase64Char(d4 = base64Data[dataIndex++])) {
				return null;
			}
			b1 = DECODE_TABLE[d1];
			b2 = DECODE_TABLE[d2];
			b3 = DECODE_TABLE[d3];
			b4 = DECODE_TABLE[d4];
			decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
			decodedData[encodedIndex++] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
			decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);
		}

		if (!isBase64Char(d1 = base64Data[dataIndex++]) || !isBase64Char(d2 = base64Data[dataIndex++])) {
			return null;
		}

		b1 = DECODE_TABLE[d1];
		b2 = DECODE_TABLE[d2];

		d3 = base64Data[dataIndex++];
		d4 = base64Data[dataIndex++];
		if (!isBase64Char(d3) || !isBase64Char(d4)) {
			// Two pads yield one byte, and b2's unused low four bits must be zero. Example: "QQ=="
			// gives 16<<2 | 16>>4 = 65.
			if (isPadChar(d3) && isPadChar(d4)) {
				if ((b2 & 0xf) != 0)
					return null;
				byte[] tmp = new byte[(numberQuadruple - 1) * 3 + 1];
				System.arraycopy(decodedData, 0, tmp, 0, (numberQuadruple - 1) * 3);
				tmp[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
				return tmp;
			} else if (!isPadChar(d3) && isPadChar(d4)) {
				b3 = DECODE_TABLE[d3];
				if ((b3 & 0x3) != 0)
					return null;
				byte[] tmp = new byte[(numberQuadruple - 1) * 3 + 2];
				System.arraycopy(decodedData, 0, tmp, 0, (numberQuadruple - 1) * 3);
				tmp[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
				tmp[encodedIndex] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
				return tmp;
			} else {
				return null;
			}
		}
		b3 = DECODE_TABLE[d3];
		b4 = DECODE_TABLE[d4];
		decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
		decodedData[encodedIndex++] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
		decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);
		return decodedData;
	}

	private static boolean isPadChar(char c) {
		return c == PAD_CHAR;
	}

	private static boolean isBase64Char(char c) {
		// The c < 128 test keeps non-ASCII characters from indexing past the 128-entry table.
		return (c < 128 && (DECODE_TABLE[c] != -1));
	}
}
