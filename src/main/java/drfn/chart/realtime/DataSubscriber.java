/*
 * Callback target that ChartHolder.dispatch calls with the packet name and the raw bytes.
 */
package drfn.chart.realtime;

/**
 * Receives the real-time packets it registered for with ChartHolder.
 */
public interface DataSubscriber {
	public void onJsData(String packetName, byte[] data);
}
