package com.eltevia.mc.net2;

import java.net.Socket;

/**
 *
 * Socket connection result event handler.
 *
 */
public interface ConnectionListener {
	
	/**
	 * Code 200 carries a connected socket and null result; code 205 carries the last error code as
	 * an Integer.
	 */
	public void onConnectionResult(Socket socket, int code, Object result);
	
}
