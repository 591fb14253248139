/*
 * Opens a TCP connection to host:port on a background thread and reports the result to a
 * ConnectionListener. On success it passes the connected socket with code 200. After retries run
 * out it passes code 205 with the last error code. start resets the retry count and spawns the
 * thread. stop clears running and interrupts the thread, which cuts short a retry wait.
 */
package com.eltevia.mc.net2;

import android.content.Context;

import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 *
 * This Class is Socket Connect class.
 * Create runnable and thread. And manage thread life cycle.
 * Socket connect monitoring, socket create or retry
 *
 */
public class SocketConnector implements Runnable {
	
	private String					logTag					= SocketConnector.class.getSimpleName();
	
	private Context					context					= null;
	private String  				host					= null;
	private int      				port  					= 80;
	
	private boolean					running 				= false;
	private Thread 					thread 					= null;
	
	private ConnectionListener 		listener 				= null;
	private Object 					lock 					= new Object();
	private int 					retryCount 				= 0;
	
	
	/**
	 * Worst case for start: five attempts of 60 s each plus four 10 s waits between them, which is
	 * 340 s before code 205 is reported.
	 */
	private int 					connectTimeout			= 60 * 1000; 								// Milliseconds
	private int 					retryDelay 				= 10000; 									// Milliseconds
	private int 					maxRetries 				= 3;
	
	
	public SocketConnector(Context context, String host, int port) {
		this.context  		= context;
		this.host 			= host;
		this.port 			= port;
	}
	
	public void start(){
		DebugLog.debugSocket1(logTag, "Connector Thread Start");
		running = true;
		retryCount = 0;
		
		String t = logTag + CommonUtil.getCurrentTime("HHmmss");

		thread = new Thread(this, t);
		thread.start();
	}
	
	public void setListener(ConnectionListener l) {
		listener = l;
	}
	
	public void stop() {
		DebugLog.errorSocket1(logTag, "Connector Thread Stop");
		running = false;
		retryCount = 0;
		
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
	}
	
	
	@Override
	public void run() {
		Socket sock  		= null;
		Integer errorCode 	= 0;
		
		while( (running) && (running) ) {


			// A new address is built for every attempt, so the host is resolved again each time.
			InetSocketAddress inetSockAddr = new InetSocketAddress(host, port);
			
			sock  =	new Socket();

			try {
				
				// 0 disables read timeouts, so reads on the returned socket block until data
				// arrives. SO_LINGER with a value of 0 makes close reset the connection and
				// discard unsent data.
				sock.setSoTimeout(0);
				sock.connect(inetSockAddr, connectTimeout);
				sock.setSoLinger(true, 0);
				sock.setKeepAlive(true);


				DebugLog.debugSocket2(logTag, "**- Connector socket=" + sock);

				DebugLog.debugSocket2(logTag, "SoLinger:" + sock.getSoLinger());
				DebugLog.debugSocket2(logTag, "SoTimeout:" + sock.getSoTimeout());
				DebugLog.debugSocket2(logTag, "getKeepAlive: " + sock.getKeepAlive());
				try {

					DebugLog.debugSocket1(logTag, "Local IP : " + sock.getLocalAddress().toString() + "   port : " + sock.getLocalPort());
				} catch(Exception e) {
					DebugLog.debugSocket1(logTag, "Connector exception 1");
					e.printStackTrace();
				}
				
				if (listener != null) {
					DebugLog.debugSocket1(logTag, "Connector success");
					// On success the socket is handed to the listener, and this class keeps no
					// reference to it. If no listener is set, the connected socket is simply
					// abandoned.
					listener.onConnectionResult(sock, 200, null);
				}
				retryCount = 0;
				break;
				
			} catch ( UnknownHostException e ) {

				DebugLog.errorSocket1(logTag, "Connector UnknownHostException");
				
				if (e.getMessage().equals("Network unreachable")) {
					// Network status -> Not connected
					errorCode = 204;
					
				} else if (e.getMessage().equals("No route to host")) {
					errorCode = 207;
					
				} else {
					errorCode = 208;
				}
			} catch ( ConnectException e ) {

				DebugLog.errorSocket1(logTag, "Connector ConnectException");
				errorCode = 203;
			} catch (IOException e) {

				DebugLog.errorSocket1(logTag, "Connector IOException");
				// Same code as an unresolved host
				errorCode = 208;
			}

			DebugLog.debugSocket1(logTag, "mRetry: " + retryCount);
			// With maxRetries at 3, waits happen while retryCount is 0, 1, 2 and 3. The fifth
			// failed attempt therefore reports 205.
			if (retryCount <= maxRetries) {
				synchronized (lock) {
					try {
						// Nothing in this class calls notify on lock, so the wait ends either
						// after retryDelay or when stop interrupts the thread. In both cases the
						// loop then checks running again.
						lock.wait(retryDelay);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
				retryCount += 1;
			} else {
				if (listener != null) {
					// Passes the last Socket, which did not connect, together with errorCode boxed
					// as an Integer.
					listener.onConnectionResult(sock, 205, errorCode);
				}	
				retryCount = 0;
				break;
			}
		}
		// If stop has nulled thread, or start has replaced it, this old thread leaves running
		// alone so it does not cancel a newer connector run.
		if (thread == Thread.currentThread()) {
			running = false;
		}
	}
}
