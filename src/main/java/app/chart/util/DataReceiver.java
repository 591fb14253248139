package app.chart.util;

/**
 * Base receiver whose receive and transmit both do nothing; subclasses override only the direction
 * they handle.
 */
public class DataReceiver {

	public void receive(String headerType, byte[] data, int dataStartOffset) {
		// Does nothing by default.
	}

	public void transmit(String headerType, byte[] data, int dataStartOffset) {
		// Does nothing by default.
	}
}
