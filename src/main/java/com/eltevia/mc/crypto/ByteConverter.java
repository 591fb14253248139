/*
 * Decodes byte data: a big-endian int from the last bytes of an array, and a byte array from hex
 * text.
 */
package com.eltevia.mc.crypto;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteConverter {

	/**
	 * 맨뒤 4 byte를 정수타입의 데이터로 읽어 오는 함수
	 */
	public static int readTailInt(byte[] src) {
		
		ByteBuffer longBuf = ByteBuffer.allocate(4);
		int f_pos = 0;
		int get_pos = src.length - 4;

		byte[] dest = new byte[4];

		for (int i = f_pos; i < f_pos + 4; i++) {

			// Sources shorter than four bytes are left-padded with zeros: for two bytes, dest
			// becomes {0, 0, src[0], src[1]}.
			if (src.length + i < 4) {
				dest[i] = 0;
				continue;
			}

			dest[i] = src[get_pos + i];
		}

		longBuf = ByteBuffer.wrap(dest);
		
		longBuf.order(ByteOrder.BIG_ENDIAN);
		
		return longBuf.getInt();

	}

	/**
	 * Each pair of hex digits makes one byte, so "0aff" gives {0x0a, -1}; an odd last digit is
	 * dropped.
	 */
	public static byte[] hexToBytes(String hexString) {

		int length = hexString.length();

		byte[] ret = new byte[length / 2];

		for (int i = 0, b = 0; i < length - 1; i += 2, b++) {

			String tmp = hexString.substring(i, i + 2);
			ret[b] = (byte) (char) Integer.parseInt(tmp, 16);

		}
		return ret;
	}

}
