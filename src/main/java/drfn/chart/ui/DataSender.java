/*
 * All state is static and shared by every screen. send queues the caller and writes the packet.
 * receive gives each reply that has no code to the oldest queued caller, so replies must arrive in
 * the order the requests went out. subscribe and unsubscribe write a packet only with the codes
 * the registry reports as newly added or no longer heard.
 */
package drfn.chart.ui;

import java.util.ArrayList;
import java.util.Vector;

import app.chart.util.DataReceiver;

/**
 * Requests and real-time registrations of the chart screens. Requests go out through the line (the
 * DataReceiver whose transmit writes to the quote connection); replies come back through receive,
 * which hands them to the receiver that asked, and real-time packets go to every receiver
 * registered for their code.
 */
public class DataSender {

	/** Writes requests to the quote connection; requests are dropped while it is not set. */
	public static DataReceiver line = null;

	/**
	 * Maps a key and code to their receivers, and reports which code strings to request or
	 * release.
	 */
	static ListenerRegistryManager registry = new ListenerRegistryManager();
	/**
	 * Callers waiting for a reply, oldest first. Each reply takes one entry, so a caller that sent
	 * twice is queued twice.
	 */
	static Vector<DataReceiver> waiting = new Vector<DataReceiver>();

	public static void send(DataReceiver receiver, byte[] packet, int length) {
		// With no line the caller is not queued, so no reply is awaited.
		if (line != null) {
			waiting.addElement(receiver);
			// The first four bytes of the packet, or fewer if it is shorter, name the request. The
			// caller is queued before the write so that a reply arriving at once finds it.
			line.transmit(new String(packet, 0, Math.min(4, length)), packet, length);
		}
	}

	/** The commands are sent as one request, one after another. */
	public static void sendList(DataReceiver receiver, ArrayList commands) {
		// Commands are joined with no separator, so the first four characters of the first command
		// become the request name in send.
		StringBuffer request = new StringBuffer();
		for (int i = 0; i < commands.size(); i++)
			request.append((String) commands.get(i));
		// getBytes uses the platform default charset.
		byte[] packet = request.toString().getBytes();
		send(receiver, packet, packet.length);
	}

	/**
	 * Registers the receiver for real-time packets of the codes; only codes nobody was registered
	 * for yet are requested.
	 */
	public static void subscribe(DataReceiver receiver, String key, ArrayList codes, int count) {
		String added = registry.addListenerNames(receiver, key, codes, count);
		if (added.length() > 0 && line != null) {
			// e.g. key "JS0" with added "1001" sends "JS011001": the key, the flag 1 for register,
			// then the codes.
			byte[] packet = (key + "1" + added).getBytes();
			line.transmit(key, packet, packet.length);
		}
	}

	/** The codes nobody listens to any more are released. */
	public static void unsubscribe(DataReceiver receiver, String key, ArrayList codes, int count) {
		String removed = registry.removeListenerNames(receiver, key, codes, count);
		if (removed.length() > 0 && line != null) {
			// Flag 0 releases the codes.
			byte[] packet = (key + "0" + removed).getBytes();
			line.transmit(key, packet, packet.length);
		}
	}

	/**
	 * A reply or a real-time packet from the connection. With a code it goes to the receivers
	 * registered for key and code; otherwise to the oldest receiver waiting for a reply.
	 */
	public static void receive(String key, String code, byte[] data, int length) {
		// Real-time packets never touch the waiting queue.
		if (code != null) {
			ArrayList listeners = registry.getListeners(key, code);
			// Packets for a key and code with no receivers are dropped.
			if (listeners == null)
				return;
			for (int i = 0; i < listeners.size(); i++)
				((DataReceiver) listeners.get(i)).receive(key, data, length);
			return;
		}
		// A reply that arrives with nobody waiting is dropped.
		if (waiting.size() > 0) {
			DataReceiver receiver = waiting.remove(0);
			receiver.receive(key, data, length);
		}
	}
}
