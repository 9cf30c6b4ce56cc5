/*
 * Checks that DataCodec.decode on an array and decodeStream on a stream agree, both for plain data
 * and for data starting with the four-byte header K1 to K4.
 */
package com.fennorix.codec;

import static org.junit.Assert.*;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class DataCodecTest {

	private static final int K1 = 0x11, K2 = 0x22, K3 = 0x33, K4 = 0x44;

	/**
	 * Builds the bytes from ints and asserts both decode paths; a null expected means both must
	 * return null.
	 */
	private static void check(String expected, int... in) {
		byte[] b = new byte[in.length];
		for (int i = 0; i < in.length; i++)
			b[i] = (byte) in[i];
		byte[] want = expected == null ? null : expected.getBytes();
		assertArrayEquals(want, DataCodec.decode(b));
		assertArrayEquals(want, DataCodec.decodeStream(new ByteArrayInputStream(b)));
	}

	@Test
	public void decodesEachBranch() {
		byte[] plain = "plain text".getBytes();
		// Data without the header comes back as the very same array.
		assertSame(plain, DataCodec.decode(plain));
		assertArrayEquals(plain, DataCodec.decodeStream(new ByteArrayInputStream(plain)));
		check("abcdef", K1, K2, K3, K4, 'a' ^ K1, 'b' ^ K2, 'c' ^ K3, 'd' ^ K4, 'e' ^ K1, 'f' ^ K2);
		check("H1xyT1", 0, K1, K2, K3, K4, 'x', 'y');
		check("H2xyT2", 1, K1, K2, K3, K4, 'x', 'y');
		// A header with no payload decodes to null.
		check(null, K1, K2, K3, K4);
	}

	@Test
	public void decodeStreamGivesNullOnReadError() throws Exception {
		InputStream in = new BufferedInputStream(new ByteArrayInputStream(new byte[9]));
		in.close();
		assertNull(DataCodec.decodeStream(in));
	}
}
