/*
 * Checks that ChartHolder delivers a dispatched packet only to the DataSubscribers registered for
 * its packet name and code, and to none after they are unregistered. Counter plays the subscriber:
 * it counts deliveries and keeps the last payload as text.
 */
package drfn.chart.realtime;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class ChartHolderTest {

	static class Counter implements DataSubscriber {
		int count;
		String last;

		/**
		 * The payload is decoded with the platform charset, so the ASCII "2500" sent as bytes
		 * reads back unchanged.
		 */
		public void onJsData(String packetName, byte[] data) {
			count++;
			last = new String(data);
		}
	}

	@Test
	public void packetsReachOnlyTheSubscribersOfTheirCode() {
		ChartHolder holder = new ChartHolder();
		Counter kospi = new Counter();
		Counter kosdaq = new Counter();
		holder.register("JS0", "1001", kospi, new int[4]);
		holder.register("JS0", "2001", kosdaq, new int[4]);
		// a second registration of the same subscriber does not double its deliveries
		holder.register("JS0", "1001", kospi, new int[4]);

		holder.dispatch("JS0", "1001", "2500".getBytes());

		assertEquals(1, kospi.count);
		assertEquals("2500", kospi.last);
		assertEquals(0, kosdaq.count);
	}

	@Test
	public void unregisteredSubscribersGetNothingMore() {
		ChartHolder holder = new ChartHolder();
		Counter ticker = new Counter();
		holder.register("JS0", "1001", ticker, new int[4]);
		holder.register("JS0", "2001", ticker, new int[4]);
		// Each key is the packet name followed by the code, the form unregister must match for
		// both registrations to go.
		Vector keys = new Vector();
		keys.add("JS01001");
		keys.add("JS02001");

		holder.unregister(keys, ticker);
		holder.dispatch("JS0", "1001", "1".getBytes());
		holder.dispatch("JS0", "2001", "1".getBytes());

		assertEquals(0, ticker.count);
	}
}
