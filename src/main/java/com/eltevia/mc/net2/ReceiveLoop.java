/*
 * Turns the byte stream in ConnectionManager.packetBuffer into frames and routes each one by a
 * control byte. A frame is a 4-byte big-endian body length followed by that many bytes; run waits
 * on the owner's lock until onData adds bytes, then calls parsePacket one frame at a time.
 * Heartbeats mark the home connect time, chart answers go to DataSender, login replies update
 * HomeRequestManager and the listener, and every other frame is parsed with SocketDataParser and
 * sent to the owner's listener.
 */
package com.eltevia.mc.net2;

import static com.eltevia.mc.net2.ConnectionManager.TAG;

import com.eltevia.mc.crypto.ResultData;
import com.eltevia.mc.crypto.SocketDataParser;
import com.eltevia.mc.home.HomeRequestManager;
import com.eltevia.mc.util.DebugLog;

import java.nio.ByteBuffer;
import java.util.Arrays;

import drfn.chart.ui.DataSender;

class ReceiveLoop implements Runnable {
	final ConnectionManager owner;
	/**
	 * Consecutive non-OK, non-incomplete results; reset by any RESULT_OK.
	 */
	private int errorCount;

	final int RESULT_OK = 0;
	final int RESULT_ERROR = -1;
	final int RESULT_WAIT = -2;
	final int RESULT_INCOMPLETE = -3;

	ReceiveLoop(ConnectionManager owner) {
		this.owner = owner;
		this.errorCount = 0;
	}

	/**
	 * packetBuffer 에 있는 데이타를 처리해 주는 Task
	 */
	int parsePacket() {
		int result = RESULT_ERROR;
		try {
			// Needs at least 5 bytes, so a bare 4-byte prefix is treated as incomplete.
			if (owner.packetBuffer.available() > 4) {
				// 사이즈를 알기 위한 전처리
				byte[] lenPre = owner.packetBuffer.peek(4);

				if (lenPre == null)
					return result;

				// Peek leaves the prefix in place, so an incomplete frame is retried whole later.
				// Example: 10 bytes buffered and a prefix of 20 needs 24, so the frame waits for
				// more data.
				int templenBody = ByteBuffer.wrap(lenPre).getInt();
				if ((4 + templenBody) > owner.packetBuffer.available()) {
					DebugLog.errorSocket2(TAG, "templenBody :" + templenBody);
					return RESULT_INCOMPLETE;
				}

				// receive  Packet Length
				byte[] byteLenBody = owner.packetBuffer.read(4);
				if (byteLenBody == null) {
					return result;
				}
				// packet Length
				int lenBody = 0;
				lenBody = ByteBuffer.wrap(byteLenBody).getInt();
				DebugLog.debugSocket1(TAG, "recv lenBody is :" + lenBody);

				// The 4 length bytes are already consumed here, so a zero or negative length drops
				// just the prefix.
				if (lenBody <= 0) {
					return RESULT_WAIT;
				}

				byte[] header = owner.packetBuffer.read(lenBody);
				if (header == null) {
					DebugLog.errorSocket1(TAG, "recv Header is null");
					return RESULT_WAIT;
				}

				byte[] receive = new byte[4 + lenBody];
				System.arraycopy(byteLenBody, 0, receive, 0, 4);
				System.arraycopy(header, 0, receive, 4, lenBody);
				// Offset 17 needs a body of at least 14 bytes; a shorter one throws and the catch
				// below turns that into RESULT_WAIT. The byte is sign-extended, so 0xfd becomes
				// 0xFFFD, which is why that case casts through byte.
				char controlId = (char) receive[17];

				switch (controlId) {
				case 0x14:
					DebugLog.debugSocket2(TAG, "Server Heartbeat");
					HomeRequestManager h = HomeRequestManager.getInstance();
					if (h != null) {
						h.markConnectTime();
					}
					break;
				case 0x10:
					// Client Heart Beat
					DebugLog.debugSocket2(TAG, "Client Heartbeat");
					break;
				case 0x0E:
					break;
				case (char) (byte) 0xfd:
					// chart answer (DataSender): key, code (blank for a reply to a request), data
					String code = new String(receive, 172, 6).trim();
					DataSender.receive(new String(receive, 168, 4).trim(), code.length() > 0 ? code : null,
							Arrays.copyOfRange(receive, 178, receive.length), receive.length - 178);
					break;
				case 0x05:
					// Login
					char s = (char) receive[168];

					if (s == 0x59) {
						// The customer number is the 15 bytes at offset 64, taken as-is without
						// trimming.
						String strCustNo = new String(receive, 64, 15);
						DebugLog.debugSocket2(TAG, "Success Login - " + strCustNo);

						HomeRequestManager h2 = HomeRequestManager.getInstance();
						if (h2 != null) {
							h2.markConnectTime();
							h2.setLoading(true);
					    }
						if ( owner.listener != null ) {
							// 2: login
							owner.listener.onFailure(2, strCustNo);
						}
						// The chart line is flushed only after a login reply whose byte at 168 is
						// 0x59.
						ConnectionManager.chartLine.flush();
					} else {
						DebugLog.debugSocket2(TAG, "Fail");
					}
					break;
				default:
					// Stock Info Set
					DebugLog.debugSocket1(TAG, "Stock Info Set");
					SocketDataParser parser = new SocketDataParser(receive);
					ResultData data = parser.getParseData();
					if (data != null) {
						if ( owner.listener != null ) {
							owner.listener.onSuccess(data);
						}
					}
					break;
				}
				return RESULT_OK;

			} else {
				return RESULT_INCOMPLETE;
			}
		} catch (Exception e) {
			DebugLog.errorSocket2(TAG, "ParseMCAByte() exception : " + e);
			return RESULT_WAIT;
		}
	}

	@Override
	public void run() {
		// Ends once the owner's connection is nulled or its socket no longer reports connected.
		while ((owner.connection != null) && (owner.connection.isSocketConnected())) {
			if ( (int) owner.packetBuffer.available() <= 0) {
				synchronized (owner.lock) {
					try {
						// The second check inside the lock keeps the thread from sleeping when
						// data arrived between the first check and taking the monitor.
						if (owner.packetBuffer.available() <= 0) owner.lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				// Remembers the size so an incomplete frame waits only if no new bytes came in
				// while parsing.
				long before = owner.packetBuffer.available();
				int errorAction = parsePacket();
				if (errorAction == RESULT_INCOMPLETE) {
					synchronized (owner.lock) {
						try {
							if (owner.packetBuffer.available() == before) owner.lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				} else if (errorAction != RESULT_OK) {
					DebugLog.errorSocket2(TAG, "run() NOT_OK: ");
					errorCount++;
					// After six non-OK results in a row, discardChunk is called and the home
					// connect time is marked.
					if (errorCount > 5) {
						errorCount = 0;
						owner.packetBuffer.discardChunk();
						HomeRequestManager h = HomeRequestManager.getInstance();
						if (h != null) {
							h.markConnectTime();
						}
					}
				} else {
					errorCount = 0;
				}
			}
		}
	}

}
