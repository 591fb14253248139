/*
 * Packs and unpacks fixed-width fields in byte arrays: big- and little-endian integers at an
 * offset, Korean-encoded strings, and sub-ranges. Except in copyRange and writeString, callers
 * must make sure enough bytes follow the offset.
 */
package com.eltevia.mc.crypto;

import java.io.UnsupportedEncodingException;

public class ByteUtils {
	
	/**
	 * Only the one byte at offset is written; size is not used.
	 */
	public static void writeByte(byte[] dest, byte data, int offset, int size) {
		dest[offset] = data;
	}
	
	public static void writeString(byte[] dest, String str, int offset, int size) {
		
		byte[] data = null;
		if( str == null || str.equals("")) {
			for( int i = offset; i < offset + size; i++ ) {
				dest[i] = 0x00;
			}
			return;
		}
		
		// Falls back to the platform default charset if KSC5601 is unavailable.
		try {
			data = str.getBytes("KSC5601");
		} catch (UnsupportedEncodingException e) {
			data = str.getBytes();
		}
		
		// Clipping size keeps the copy inside dest; when the encoded string is shorter than size,
		// the bytes after it keep their old values.
		if( dest.length < offset + size) {
			size = dest.length - offset;
		}
		
		System.arraycopy( data, 0, dest, offset, data.length < size ? data.length : size );
	}
	
	/**
	 * The byte at offset is the low byte: {0x34, 0x12} reads as 0x1234.
	 */
	public static short readShortLE(byte[] src, int offset ) {
		
		long tmp = 0L;
		tmp |= (src[offset+1]&0xff) << 8;
		tmp |= src[offset]&0xff;
		return (short)tmp;
	}
	
	public static void writeInt(byte[] dest, int offset, int data ) {
		writeIntBE(dest, offset, (long)data );
	}
	
	/**
	 * Writes the low 32 bits of data high byte first, so 0x12345678 becomes 12 34 56 78.
	 */
	public static void writeIntBE(byte[] dest, int offset, long data ) {
		dest[offset] = (byte)((data&0xff000000)>>24);
		dest[offset+1] = (byte)((data&0xff0000)>>16);
		dest[offset+2] = (byte)((data&0xff00)>>8 );
		dest[offset+3] = (byte)((data&0xff));
	}
	
	/**
	 * Returns null rather than throwing when src is null or the range runs past its end.
	 */
	public static byte[] copyRange(byte[] src, int startIdx, int size) {
        if(src == null || src.length < (startIdx + size)) {
            return null;
        }
        byte[] ret = new byte[size];
        System.arraycopy(src, startIdx, ret, 0, size);
        return ret;
    }
	
    /**
     * Yields an empty string if MS949 is unsupported, and cuts the text at the first NUL so that
     * zero padding is dropped.
     */
    public static String decodeMs949(byte[] src, int offset, int size) {
		
		String dest = "";
		try {
			dest = new String(src, offset, size, "MS949");
		} catch (UnsupportedEncodingException e) {

		}
		
		int spos = dest.indexOf((char)0x00);
		
		if( spos < 0 ) return dest;
		
		return dest.substring(0, spos );
	}

	
	/**
	 * enc 0 selects big-endian; any other value selects little-endian.
	 */
	public static short readShortSelect(byte[] src, int offset, int enc ) {
		
		if( enc == 0 ) return readShortBE( src, offset );
		return readShortLE( src, offset );
	}
	
	public static long readLongSelect(byte[] src, int offset, int enc ) {
		
		if( enc == 0 ) return readLongBE( src, offset );
		return readLongLE( src, offset );
	}
	
	public static short readShortBE(byte[] src, int offset ) {
		
		long tmp = 0L;
		tmp |= (src[offset]&0xff) << 8;
		tmp |= src[offset+1]&0xff;
		return (short)tmp;
	}
	
	/**
	 * Reads four bytes, not eight. The shifts are done in int, so a first byte of 0x80 or more
	 * turns negative when widened: 80 00 00 00 gives -2147483648.
	 */
	public static long readLongBE(byte[] src, int offset ) {
		
		long tmp = 0L;
		tmp |= (src[offset]&0xff) << 24;
		tmp |= (src[offset+1]&0xff) << 16;
		tmp |= (src[offset+2]&0xff) << 8;
		tmp |= (src[offset+3]&0xff);
		return tmp;
	}
	
	public static byte[] intToBytes(int value) {
		byte[] bytes = new byte[4];
		try {
			bytes[0] = (byte) ((value & 0xFF000000) >> 24);
			bytes[1] = (byte) ((value & 0x00FF0000) >> 16);
			bytes[2] = (byte) ((value & 0x0000FF00) >> 8);
			bytes[3] = (byte) ((value & 0x000000FF));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	/**
	 * Keeps only the low 16 bits, high byte first: 0x1234 gives {0x12, 0x34}.
	 */
	public static byte[] shortToBytes(int value) {
		byte[] bytes = new byte[2];
		try {
			bytes[0] = (byte) ((value & 0x0000FF00) >> 8);
			bytes[1] = (byte) ((value & 0x000000FF));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	/**
	 * Unlike intToBytes, this puts the low byte first: 1L gives {1, 0, 0, 0, 0, 0, 0, 0}.
	 */
	public static byte[] longToBytes(long value) {
		byte[] bytes = new byte[8];
		try {
			bytes[7] = (byte) (value >> 56 & 0xFF);
			bytes[6] = (byte) (value >> 48 & 0xFF);
			bytes[5] = (byte) (value >> 40 & 0xFF);
			bytes[4] = (byte) (value >> 32 & 0xFF);
			bytes[3] = (byte) (value >> 24 & 0xFF);
			bytes[2] = (byte) (value >> 16 & 0xFF);
			bytes[1] = (byte) (value >> 8 & 0xFF);
			bytes[0] = (byte) (value & 0xFF);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}
	
	/**
	 * Mirrors readLongBE with src[offset+3] as the high byte; the same sign extension applies when
	 * that byte is 0x80 or more.
	 */
	public static long readLongLE(byte[] src, int offset ) {
		
		long tmp = 0L;
		tmp |= (src[offset+3]&0xff) << 24;
		tmp |= (src[offset+2]&0xff) << 16;
		tmp |= (src[offset+1]&0xff) << 8;
		tmp |= src[offset]&0xff;
		return tmp;
	}
}
