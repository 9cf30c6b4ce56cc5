/*
 * Reverses the encoding used for bundled data and embedded strings. decode checks that the input
 * carries the CodecKeys key, then uses the first byte to pick between XOR-ing the bytes after the
 * key and wrapping the bytes after a marker byte and the key with a stored header and trailer.
 * Input without the key comes back unchanged. decodeStream reads a stream and passes it to decode,
 * and failures are logged and yield null.
 */
package com.fennorix.codec;

import java.io.InputStream;

public final class DataCodec{
	
	private static DataCodec codec;
		
	private DataCodec(){
	}
	
	public static DataCodec getInstance(){
		if (codec == null)
			codec = new DataCodec();
		return codec;
	}
	
	public static byte[] decodeStream(InputStream in){
		try{
			// Reads available() bytes in one call; any bytes beyond that are not read.
			byte input[] = new byte[in.available()];
			in.read(input);
			return decode(input);
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	public static byte[] decode(byte[] input){
		int type = 1;
		try{
			byte[] key = CodecKeys.getKey(); 
			// Input shorter than key.length + 1 throws here, and the catch turns that into null.
			for (int k = 0; k < key.length; k ++){
				// each key byte may sit at its own offset or one byte later
				if (input[k + 1] != key[k] && input[k] != key[k]){
					type = -1;
					break;
				}
			}
			// the first byte selects the format; 0 keeps type 1
			if (type != -1){
				if (input[0] == 1)
					type = 2;
				else if (input[0] != 0)
					type = 0;
			}
			
			// Type -1, meaning the key was not found, falls to the default and returns the input
			// unchanged.
			switch (type){
				case 0:
				{
					byte result[] = new byte[input.length - key.length];
					System.arraycopy(input, key.length, result, 0, result.length);
					
					// Example: with a 4-byte key, a 10-byte input leaves 6 bytes, which are XOR-ed
					// with key bytes 0 to 3 and then 0 to 1.
					for (int k = 0, j = 0; k < result.length; k ++){
						result[k] ^= key[j ++];
						if (j == key.length)
							j = 0;
					}
					input = result;
					break;
				}
				case 1: 
				case 2:
				{
					byte hd[], tl[];
					switch (type){
						case 1:
							hd = CodecKeys.firstHeader;
							tl = CodecKeys.firstTrailer;
							break;
						case 2:
							hd = CodecKeys.secondHeader;
							tl = CodecKeys.secondTrailer;
							break;
						default:
							hd = tl = null;
							break;
					}
					// Example: a 4-byte key, a 20-byte input, a 3-byte header and a 2-byte trailer
					// give a 15-byte payload and a 20-byte result.
					byte result[] = new byte[input.length - key.length - 1 + hd.length + tl.length];
					System.arraycopy(hd, 0, result, 0, hd.length);
					System.arraycopy(input, key.length + 1, result, hd.length, result.length - hd.length - tl.length);
					// The destination offset equals result.length minus tl.length, which places
					// the trailer at the very end.
					System.arraycopy(tl, 0, result, hd.length + result.length - hd.length - tl.length, tl.length);
					
					input = result;
					break;
				}
				default:
					break;
			}
			return input;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
