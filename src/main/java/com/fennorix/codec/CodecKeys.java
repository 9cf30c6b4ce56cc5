/*
 * Package-private byte arrays for DataCodec: two header and trailer pairs plus a key. getKey
 * returns the array itself, not a copy, so writing into it changes the key for all later callers.
 */
package com.fennorix.codec;

/**
 * Key, headers and trailers of DataCodec. The real values are not part of these sources: these
 * are placeholder bytes, which match none of the app's hidden arrays, so decode passes those
 * through unchanged.
 */
final class CodecKeys{
	
	static final byte[] firstHeader = {'H', '1'};
	static final byte[] firstTrailer = {'T', '1'};
	static final byte[] secondHeader = {'H', '2'};
	static final byte[] secondTrailer = {'T', '2'};
	
	private static final byte[] key = {0x11, 0x22, 0x33, 0x44};
	
	static byte[] getKey(){
		return key;
	}
}
