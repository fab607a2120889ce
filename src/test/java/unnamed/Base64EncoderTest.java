/*
 * Tests Base64Encoder.encode: with the flag false the output is plain with = padding, and with it
 * true it must match the JDK's MIME encoder, line breaks included.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

public class Base64EncoderTest {

	@Test
	public void encodesWithPadding() {
		assertEquals("YWI=", text(Base64Encoder.encode("ab".getBytes(StandardCharsets.US_ASCII), false)));
		assertEquals("YQ==", text(Base64Encoder.encode("a".getBytes(StandardCharsets.US_ASCII), false)));
	}

	@Test
	public void breaksLinesAfter76Characters() {
		byte[] source = new byte[100];
		for (int i = 0; i < source.length; i++) {
			source[i] = (byte) (i * 37);
		}
		String encoded = text(Base64Encoder.encode(source, true));
		assertEquals(Base64.getMimeEncoder().encodeToString(source), encoded);
		// 100 bytes make 136 characters, so the one CRLF comes right after the first 76.
		assertEquals(76, encoded.indexOf("\r\n"));
	}

	private static String text(byte[] bytes) {
		return new String(bytes, StandardCharsets.US_ASCII);
	}
}
