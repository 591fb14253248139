/*
 * Exercises DataSender's static state (line, registry, waiting). Subscriptions send one register
 * command per code and a release with the code's last listener. Real-time packets fan out to every
 * listener of their code. A sendList reply goes back to the receiver that asked, and a request
 * made while line is null leaves no waiting receiver behind.
 */
package drfn.chart.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;

import app.chart.util.DataReceiver;

public class DataSenderTest {

	/**
	 * Serves both as the line, collecting what transmit sends, and as a listener, collecting
	 * received packets as key:payload.
	 */
	static class Recorder extends DataReceiver {
		ArrayList<String> received = new ArrayList<String>();
		ArrayList<String> sent = new ArrayList<String>();

		@Override
		public void receive(String key, byte[] data, int length) {
			received.add(key + ":" + new String(data, 0, length));
		}

		@Override
		public void transmit(String key, byte[] data, int length) {
			sent.add(new String(data, 0, length));
		}
	}

	/**
	 * DataSender's fields are static, so without this reset the next test would inherit this
	 * test's line, listeners and pending askers.
	 */
	@After
	public void clearLine() {
		DataSender.line = null;
		DataSender.registry = new ListenerRegistryManager();
		DataSender.waiting.clear();
	}

	static ArrayList<String> codes(String... codes) {
		ArrayList<String> list = new ArrayList<String>();
		for (String c : codes)
			list.add(c);
		return list;
	}

	@Test
	public void aCodeIsRequestedOnceAndReleasedWithItsLastListener() {
		Recorder line = new Recorder();
		DataSender.line = line;
		Recorder first = new Recorder();
		Recorder second = new Recorder();

		DataSender.subscribe(first, "S31", codes("097780"), 1);
		DataSender.subscribe(second, "S31", codes("097780"), 1);
		DataSender.unsubscribe(first, "S31", codes("097780"), 1);

		assertEquals(1, line.sent.size());
		// The command is the packet name, 1 to register, then the code: "S31" + "1" + "097780".
		// The second subscriber and the first release send nothing.
		assertEquals("S311097780", line.sent.get(0));

		DataSender.unsubscribe(second, "S31", codes("097780"), 1);
		assertEquals(2, line.sent.size());
		// With the code's last listener gone the same command goes out with 0: "S310097780".
		assertEquals("S310097780", line.sent.get(1));
	}

	@Test
	public void realTimePacketsGoToEveryListenerOfTheCode() {
		// No line is set here, yet subscribe still records the listeners that receive fans out to.
		Recorder first = new Recorder();
		Recorder second = new Recorder();
		Recorder other = new Recorder();
		DataSender.subscribe(first, "S31", codes("097780"), 1);
		DataSender.subscribe(second, "S31", codes("097780"), 1);
		DataSender.subscribe(other, "S31", codes("030790"), 1);

		DataSender.receive("S31", "097780", "12550".getBytes(), 5);

		assertEquals(1, first.received.size());
		assertEquals(1, second.received.size());
		assertEquals(0, other.received.size());
	}

	@Test
	public void aReplyGoesToTheReceiverThatAsked() {
		Recorder line = new Recorder();
		DataSender.line = line;
		Recorder asker = new Recorder();
		ArrayList<String> commands = codes("1097780", "1030790");

		DataSender.sendList(asker, commands);
		// A null code marks a reply rather than a real-time packet, so it goes to the receiver
		// waiting for it.
		DataSender.receive("S31", null, "ok".getBytes(), 2);

		// Both commands go out joined in a single transmit.
		assertEquals("1097780" + "1030790", line.sent.get(0));
		assertEquals("S31:ok", asker.received.get(0));
	}

	@Test
	public void aRequestDroppedWhileTheLineIsNotSetTakesNoLaterReply() {
		Recorder early = new Recorder();
		// With line still null this request is not sent, and early must not be queued for the
		// reply that comes later.
		DataSender.sendList(early, codes("1097780"));
		Recorder line = new Recorder();
		DataSender.line = line;
		Recorder asker = new Recorder();

		DataSender.sendList(asker, codes("1030790"));
		DataSender.receive("S31", null, "ok".getBytes(), 2);

		assertEquals(0, early.received.size());
		assertEquals("S31:ok", asker.received.get(0));
	}
}
