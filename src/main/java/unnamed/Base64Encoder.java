/*
 * Encodes bytes as standard Base64 with '=' padding and can insert CRLF line breaks. A static
 * table maps each alphabet character back to its 6-bit index, with '=' mapped to 0; encode itself
 * reads only the alphabet.
 */
package unnamed;

import java.util.Arrays;

public class Base64Encoder {

	private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	private static final int decodeTable[] = new int[256];

	static {
		Arrays.fill(decodeTable, -1); // 初始默认都为-1
		for (int i = 0; i < alphabet.length; i++)
			decodeTable[alphabet[i]] = i; // 查表解码 二进制所对应的字符的索引，如A的二进制为65 所以decodeTable[65]=0
		decodeTable['='] = 0;
	}

	public static final byte[] encode(byte source[], boolean lineBreaks) {
		int srcLen = source == null ? 0 : source.length;
		if (srcLen == 0)
			return new byte[0];
		int encodedLen = 4 * ((srcLen - 1) / 3 + 1); // 每3字节编码为4个字符
		// One CRLF per full 76-character line, none after the last: 100 encoded characters give 2
		// * (99 / 76) = 2 extra bytes, while exactly 76 give none.
		int breaksLen = lineBreaks ? 2 * ((encodedLen - 1) / 76) : 0; // 加回车后的长度
		byte dest[] = new byte[encodedLen + breaksLen];
		for (int i = 0, index = 0, evenLen = srcLen / 3 * 3, lineLen = 0; i < evenLen;) {
			int val;
			val = (255 & source[i++]) << 16;
			val |= (255 & source[i++]) << 8;
			val |= 255 & source[i++];
			dest[index++] = (byte) alphabet[(val >>> 18) & 63];
			dest[index++] = (byte) alphabet[(val >>> 12) & 63];
			dest[index++] = (byte) alphabet[(val >>> 6) & 63];
			dest[index++] = (byte) alphabet[val & 63];
			// 19 groups of 4 characters make a 76-character line; the index check skips a break
			// when only the final line's end remains.
			if (lineBreaks && ++lineLen == 19 && index < dest.length - 2) {
				dest[index++] = '\r'; // 13
				dest[index++] = '\n'; // 10
				lineLen = 0;
			}
		}

		int left = srcLen % 3; // 解析 余下的
		if (left > 0) {
			int val;
			// Leftover bytes are shifted so the 6-bit groups sit at bits 12, 6 and 0: one byte
			// 0xFF gives 0x3FC00, which yields indices 63 and 48 and then two padding characters.
			val = (255 & source[srcLen / 3 * 3]) << 10;
			if (left == 2)
				val |= (255 & source[srcLen - 1]) << 2;
			dest[dest.length - 4] = (byte) alphabet[val >> 12];
			dest[dest.length - 3] = (byte) alphabet[(val >>> 6) & 63];
			// 61 is '='; with one leftover byte both final slots are padding.
			dest[dest.length - 2] = left != 2 ? 61 : (byte) alphabet[val & 63];
			dest[dest.length - 1] = 61;
		}
		return dest;
	}
}
