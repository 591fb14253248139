/*
 * Holds chart packets until the quote socket is logged in, then sends them in the order they
 * arrived. transmit either sends at once or queues the built packet and asks for a reconnect.
 * flush, called after login, empties the queue under the same lock, so no packet can slip in
 * between the sends and the clear.
 */
package com.eltevia.mc.net2;

import com.eltevia.mc.home.HomeRequestManager;
import com.eltevia.mc.home.PacketBuilder;

import java.util.ArrayList;

import app.chart.util.DataReceiver;

/**
 * The chart screens' line (drfn.chart.ui.DataSender.line): their requests and real-time
 * registrations go out over the quote connection as data packets, and ReceiveLoop hands what
 * answers them to DataSender.receive. Until the socket login has succeeded they wait, and the
 * socket is asked for (HomeRequestManager.reconnect); the login sends them.
 */
class ChartLine extends DataReceiver {
	ConnectionManager connection = null;
	private final ArrayList<byte[]> waiting = new ArrayList<byte[]>();

	@Override
	public void transmit(String key, byte[] data, int length) {
		byte[] packet = PacketBuilder.getInstance().buildDataPacket(key, data, length);
		HomeRequestManager h = HomeRequestManager.getInstance();
		synchronized (waiting) {
			if (h != null && h.isReceiving() && connection != null && connection.isConnected()) {
				connection.send(packet);
				return;
			}
			waiting.add(packet);
		}
		// This is called after the lock is released, so the queue is not held while the reconnect
		// is requested.
		if (h != null) h.reconnect();
	}

	/** After the socket login: what waited goes out. */
	void flush() {
		synchronized (waiting) {
			// connection must already be set; queued packets go out first in, first out.
			for (byte[] packet : waiting) connection.send(packet);
			waiting.clear();
		}
	}
}
