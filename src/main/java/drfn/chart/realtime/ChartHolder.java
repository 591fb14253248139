/*
 * Routes real-time packets to subscribers keyed by the packet name joined with the code.
 * Registering creates the key's list on first use and ignores repeats. Unregistering drops keys
 * whose list becomes empty. Map changes and lookups hold the instance lock, but dispatch calls
 * subscribers only after it releases that lock.
 */
package drfn.chart.realtime;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Real-time dispatcher of the chart: subscribers register for a packet name and a code, and each
 * packet handed to dispatch goes to the subscribers of its name plus code (the key "JS0" + "1001"
 * is "JS01001").
 */
public class ChartHolder {

	/**
	 * Each list holds a subscriber at most once, and an empty list is removed rather than kept.
	 */
	private Hashtable<String, Vector<DataSubscriber>> subscribers = new Hashtable<String, Vector<DataSubscriber>>();

	/**
	 * The mode array is kept by the caller; it is not read here.
	 */
	public synchronized void register(String packetName, String code, DataSubscriber subscriber, int[] mode) {
		String key = packetName + code;
		Vector<DataSubscriber> list = subscribers.get(key);
		if (list == null) {
			list = new Vector<DataSubscriber>();
			subscribers.put(key, list);
		}
		// Registering the same subscriber twice leaves one entry, so it gets each packet once.
		if (!list.contains(subscriber))
			list.addElement(subscriber);
	}

	/**
	 * Removes the subscriber from every key in keys (packet name plus code).
	 */
	public synchronized void unregister(Vector keys, DataSubscriber subscriber) {
		for (int i = 0; i < keys.size(); i++) {
			// Keys that were never registered are skipped.
			Vector<DataSubscriber> list = subscribers.get((String) keys.elementAt(i));
			if (list == null)
				continue;
			list.removeElement(subscriber);
			if (list.size() == 0)
				subscribers.remove((String) keys.elementAt(i));
		}
	}

	public void dispatch(String packetName, String code, byte[] data) {
		Vector<DataSubscriber> list;
		synchronized (this) {
			list = subscribers.get(packetName + code);
			if (list == null)
				return;
			// The calls run on a copy outside the lock, so a subscriber that registers or
			// unregisters from its callback does not change the list being walked.
			list = new Vector<DataSubscriber>(list);
		}
		// Subscribers get the packet name only, without the code.
		for (int i = 0; i < list.size(); i++)
			list.elementAt(i).onJsData(packetName, data);
	}
}
