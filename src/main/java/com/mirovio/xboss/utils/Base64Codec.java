/*
 * Converts between byte arrays and standard base64 text through two lookup tables built once in
 * the static initializer. encode packs each three input bytes into four 6-bit table indexes and
 * pads a short final group with '='; decode strips whitespace, maps characters back through the
 * reverse table, rebuilds three bytes per four characters and trims the result for padded endings.
 * Both methods are static and share only those read-only tables, and malformed input to decode
 * yields null instead of an exception.
 */
package com.mirovio.xboss.utils;

/**
 * Code and decode base64 encoded data.
 * 
 * <p>
 * Encoded Value | Char | Ascii Value
 * 
 * <p>
 * 0-25 A-Z 65-90
 * 
 * <p>
 * 26-51 a-z 97-122
 * 
 * <p>
 * 52-61 0-9 48-57
 * 
 * <p>
 * 62 + 43
 * 
 * <p>
 * 63 / 47
 */
public final class Base64Codec {

	/** Table for encoding 6-bit base64 values to Base64 characters */
	private static final char[] ENCODE_TABLE;

	/** Table for decoding Base64 characters to 6-bit base64 values */
	private static final byte[] DECODE_TABLE;

	/** Number of values in the ascii table */
	private static final int ASCII_TABLE_SIZE = 128;
	/** Number of distinct values in the encoded format */
	private static final int SIX_BIT_RANGE = 64;
	/** Number of bits in a block */
	private static final int BLOCK_BITS = 24;
	/** Number of bits per encoded byte */
	private static final int BYTE_BITS = 8;
	/** Number of bits in two bytes */
	private static final int SHIFT_16 = 16;
	/** Number of bits in a nibble */
	private static final int NIBBLE_BITS = 4;
	/**
	 * As an int this mask keeps only a byte's sign bit, so the test is nonzero exactly when the
	 * byte is negative; the encoder then XORs away the ones the arithmetic shift copied in, e.g.
	 * (byte)0xFF >> 2 is -1, and XOR 0xc0 cast back to byte leaves 63.
	 */
	private static final int HIGH_BIT_MASK = -128;

	/** The encoding char for the 'equals' */
	private static final char PAD_CHAR = '=';

	static {
		// DECODE TABLE
		DECODE_TABLE = new byte[ASCII_TABLE_SIZE];

		// Every ASCII slot starts at -1, so anything not assigned below, including '=' and
		// whitespace, fails isBase64Char.
		for (int i = 0; i < ASCII_TABLE_SIZE; i++)
			DECODE_TABLE[i] = (byte) -1;

		// 'A'-'Z'
		for (int i = 'Z'; i >= 'A'; i--)
			DECODE_TABLE[i] = (byte) (i - 'A');

		// 'a'-'z'
		for (int i = 'z'; i >= 'a'; i--)
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);

		// '0'-'9'
		for (int i = '9'; i >= '0'; i--)
			DECODE_TABLE[i] = (byte) (i - '0' + 52);

		DECODE_TABLE['+'] = (byte) 62;
		DECODE_TABLE['/'] = (byte) 63;

		// ENCODE TABLE
		ENCODE_TABLE = new char[SIX_BIT_RANGE];

		for (int i = 0; i <= 25; i++)
			ENCODE_TABLE[i] = (char) ('A' + i);

		for (int i = 26, j = 0; i <= 51; i++, j++)
			ENCODE_TABLE[i] = (char) ('a' + j);

		for (int i = 52, j = 0; i <= 61; i++, j++)
			ENCODE_TABLE[i] = (char) ('0' + j);

		ENCODE_TABLE[62] = (char) '+';
		ENCODE_TABLE[63] = (char) '/';
	}

	/** Constant flag, always false */
	private static final boolean UNUSED_FLAG = false;

	/**
	 * Checks to see if <code>c</code> is whitespace (space, CR, LF or tab).
	 */
	private static boolean isWhitespace(final char c) {
		return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
	}

	/**
	 * Checks to see if <code>c</code> is the equals sign, which is used in the final block to
	 * indicate which bits in final base64 encoded char was used and which were padded with zeros.
	 */
	private static boolean isPadChar(final char c) {
		return PAD_CHAR == c;
	}

	/**
	 * Check if <code>c</code> is a base64 character.
	 */
	private static boolean isBase64Char(final char c) {
		return (c < 0x80) && (DECODE_TABLE[c] != (byte) -1);
	}

	/**
	 * Encode byte array.
	 * 
	 * @param bytes
	 *            bytes to encode. If null, returns null.
	 * @return a base64 encoded string.
	 */
	public static String encode(final byte[] bytes) {

		if (bytes == null)
			return null;

		final int bitsToEncode = bytes.length * BYTE_BITS;

		if (bitsToEncode == 0)
			return "";

		final int overBitsInBlock = bitsToEncode % BLOCK_BITS;
		final int encodeBlockSize = bitsToEncode / BLOCK_BITS;
		// Five bytes give 40 bits, one full block plus 16 leftover bits, so (1 + 1) * 4 = 8 chars;
		// any partial block costs four chars.
		final int totalSize = (overBitsInBlock != 0) ? (encodeBlockSize + 1) * 4
				: encodeBlockSize * 4;
		final char[] chars = new char[totalSize];
		int pos = 0;
		int encodePos = 0;
		int i = 0;

		// encode entire blocks that should be encoded.
		while (i < encodeBlockSize) {

			final byte byte1 = bytes[pos++];
			final byte byte2 = bytes[pos++];
			final byte byte3 = bytes[pos++];

			// byte1's low 2 bits and byte2's low 4 bits spill into the next 6-bit group. For 0x4D
			// 0x61 0x6E: 0x4D >> 2 = 19 ('T'), (0x61 >> 4) | (1 << 4) = 22 ('W'), (0x6E >> 6) | (1
			// << 2) = 5 ('F'), 0x6E & 0x3f = 46 ('u'), giving "TWFu".
			final byte xByte1 = (byte) (byte2 & 0x0f); // low 4 bits
			final byte xByte2 = (byte) (byte1 & 0x03); // low 2 bits

			// encode top 6 bits
			byte b = (byte1 & HIGH_BIT_MASK) == 0 ? (byte) (byte1 >> 2)
					: (byte) ((byte1) >> 2 ^ 0xc0);
			chars[encodePos++] = ENCODE_TABLE[b];

			// encode second 6 bits
			b = (byte2 & HIGH_BIT_MASK) == 0 ? (byte) (byte2 >> 4)
					: (byte) ((byte2) >> 4 ^ 0xf0);
			chars[encodePos++] = ENCODE_TABLE[b | (xByte2 << 4)];

			// encode third 6 bits
			b = (byte3 & HIGH_BIT_MASK) == 0 ? (byte) (byte3 >> 6)
					: (byte) ((byte3) >> 6 ^ 0xfc);
			chars[encodePos++] = ENCODE_TABLE[b | (xByte1 << 2)];

			// encode fourth 6 bits
			b = byte3;
			chars[encodePos++] = ENCODE_TABLE[b & 0x3f];

			i++;
		}

		// if block is not full, pad with equals.
		if (overBitsInBlock == 8) {

			final byte byte1 = bytes[pos++];
			final byte xByte2 = (byte) (byte1 & 3); // low 2 bits

			byte b = (byte1 & HIGH_BIT_MASK) == 0 ? (byte) (byte1 >> 2)
					: (byte) ((byte1) >> 2 ^ 0xc0);
			chars[encodePos++] = ENCODE_TABLE[b];

			b = (byte) (xByte2 << 4);
			chars[encodePos++] = ENCODE_TABLE[b];
			chars[encodePos++] = PAD_CHAR;
			chars[encodePos++] = PAD_CHAR;

		} else if (overBitsInBlock == 16) {

			final byte byte1 = bytes[pos++];
			final byte byte2 = bytes[pos++];
			final byte xByte1 = (byte) (byte2 & 0x0f); // low 4 bits
			final byte xByte2 = (byte) (byte1 & 3); // low 2 bits

			// encode top 6 bits
			byte b = (byte1 & HIGH_BIT_MASK) == 0 ? (byte) (byte1 >> 2)
					: (byte) ((byte1) >> 2 ^ 0xc0);
			chars[encodePos++] = ENCODE_TABLE[b];

			// encode second 6 bits
			b = (byte2 & HIGH_BIT_MASK) == 0 ? (byte) (byte2 >> 4)
					: (byte) ((byte2) >> 4 ^ 0xf0);

			chars[encodePos++] = ENCODE_TABLE[b | (xByte2 << 4)];
			chars[encodePos++] = ENCODE_TABLE[xByte1 << 2];
			chars[encodePos++] = PAD_CHAR;
		}

		return new String(chars);
	}

	/**
	 * Decodes base64 string. Returns null if the input is null or not validly encoded.
	 */
	public static byte[] decode(final String chars) {

		if (chars == null)
			return null;

		// convert to char array and strip whitespace.
		char[] charArray = chars.toCharArray();
		// stripWhitespace compacts charArray in place; only the first array_length entries count
		// afterwards.
		final int array_length = stripWhitespace(charArray);

		// a string with valid encoded characters must be a multiple of 4
		// long. If not, it is not a valid encoded string.
		boolean valid = (array_length % 4 == 0);

		if (!valid)
			return null;

		// Input that is empty or only whitespace reaches zero blocks and returns an empty array.
		final int block_length = array_length / 4;
		byte[] decodedBytes = null;

		// Empty string case.
		if (block_length == 0)
			return new byte[0];

		decodedBytes = new byte[(block_length) * 3];
		int inChar = 0;
		int outChar = 0;
		int i = 0;
		char curChar;
		// decode all but the last 4 block which may contain trailing equals
		for (i = 0; i < block_length - 1; i++) {

			// '=' is not in DECODE_TABLE, so padding anywhere before the final block returns null.
			curChar = charArray[inChar++];

			if (UNUSED_FLAG || isBase64Char(curChar)) {
				final byte c1 = DECODE_TABLE[curChar];
				curChar = charArray[inChar++];

				if (UNUSED_FLAG || isBase64Char(curChar)) {
					final byte c2 = DECODE_TABLE[curChar];

					curChar = charArray[inChar++];

					if (UNUSED_FLAG || isBase64Char(curChar)) {
						final byte c3 = DECODE_TABLE[curChar];

						curChar = charArray[inChar++];

						if (UNUSED_FLAG || isBase64Char(curChar)) {
							final byte c4 = DECODE_TABLE[curChar];

							// With c1 to c4 in 0..63, byte one is c1 plus c2's top 2 bits, byte
							// two is c2's low 4 plus c3's top 4, byte three is c3's low 2 plus c4;
							// the byte cast drops what c3 << 6 pushes past bit 7.
							decodedBytes[outChar++] = (byte) ((c1 << 2) | (c2 >> 4));
							decodedBytes[outChar++] = (byte) (((c2 & 0xf) << 4) | ((c3 >> 2) & 0xf));
							decodedBytes[outChar++] = (byte) ((c3 << 6) | c4);

							continue;
						}
					}
				}
			}
			// something was not a base64 char, return null;
			return null;
		}

		// After the loop i is block_length - 1, so i * 3 bytes are already decoded and outChar
		// equals i * 3.
		curChar = charArray[inChar++];

		if (UNUSED_FLAG || isBase64Char(curChar)) {

			byte c1 = DECODE_TABLE[curChar];
			curChar = charArray[inChar++];

			if (UNUSED_FLAG || isBase64Char(curChar)) {

				byte c2 = DECODE_TABLE[curChar];
				final char c3Char = charArray[inChar++];
				final char c4Char = charArray[inChar++];

				if (UNUSED_FLAG
						|| (isBase64Char(c3Char) && isBase64Char(c4Char))) {

					final byte c3 = DECODE_TABLE[c3Char];
					final byte c4 = DECODE_TABLE[c4Char];
					decodedBytes[outChar++] = (byte) ((c1 << 2) | (c2 >> 4));
					decodedBytes[outChar++] = (byte) (((c2 & 0xf) << 4) | ((c3 >> 2) & 0xf));
					decodedBytes[outChar++] = (byte) ((c3 << 6) | c4);
				} else if ((isPadChar(c3Char) && isPadChar(c4Char))
						&& ((c2 & 0xf) == 0)) {
					// Two pads carry one byte, and c2's low 4 bits must be zero. For "TQ==", (19
					// << 2) | (16 >> 4) = 77 = 0x4D.
					final byte[] bytes = new byte[i * 3 + 1];
					System.arraycopy(decodedBytes, 0, bytes, 0, i * 3);
					bytes[outChar] = (byte) ((c1 << 2) | (c2 >> 4));
					decodedBytes = bytes;
				} else if ((!isPadChar(c3Char) && isPadChar(c4Char))
						&& (DECODE_TABLE[c3Char] & 3) == 0) {
					// One pad carries two bytes, and c3's low 2 bits must be zero; a non-base64
					// ASCII c3 maps to -1, whose low bits are 3, so it fails too. "TWE=" gives
					// 0x4D and (6 << 4) | (4 >> 2) = 0x61.
					final byte c3 = DECODE_TABLE[c3Char];
					final byte[] bytes = new byte[i * 3 + 2];
					System.arraycopy(decodedBytes, 0, bytes, 0, i * 3);
					bytes[outChar++] = (byte) ((c1 << 2) | (c2 >> 4));
					bytes[outChar] = (byte) (((c2 & 0xf) << 4) | ((c3 >> 2) & 0xf));
					decodedBytes = bytes;
				} else {
					return null;
				}
			} else {
				return null;
			}
		} else {
			return null;
		}

		return decodedBytes;
	}

	/**
	 * Removes whitespace from <code>chars</code>.
	 */
	private static int stripWhitespace(final char[] chars) {

		// Returns the count of kept chars, 0 for null; "TW Fu\n" leaves "TWFu" in slots 0-3 and
		// returns 4.
		int offset = 0;

		if (chars != null) {

			final int len = chars.length;

			for (int i = 0; i < len; i++) {

				if (!isWhitespace(chars[i]))
					chars[offset++] = chars[i];
			}
		}
		return offset;
	}
}
