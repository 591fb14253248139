/*
 * Receives each byte array that ByteQueueWorker removes from its queue.
 */
package com.eltevia.mc.net2;

public interface DataListener {
	
	public void onData(byte[] data);
}
