/*
 * Keeps one process-wide socket session to the server. It picks the server address, opens a
 * SocketConnection, logs in again on every successful connect, and hands incoming bytes to a
 * ReceiveLoop thread. Bytes arrive through onData into the shared packetBuffer and wake the loop
 * through lock; the loop parses frames and reports them to the ResponseHandler given to
 * setListener. getInstance must run with a context before connect, connectivity changes trigger
 * reconnects, and disconnect or destroyInstance tear the session down.
 */
package com.eltevia.mc.net2;

import android.content.Context;

import com.eltevia.mc.crypto.ByteQueue;
import com.eltevia.mc.home.HomeRequestManager;
import com.eltevia.mc.home.RequestPacket;
import com.eltevia.mc.home.ResponseHandler;
import com.eltevia.mc.net.UrlConstants;
import com.eltevia.mc.util.DaemonThread;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.NetworkUtil;

import drfn.chart.ui.DataSender;

public class ConnectionManager implements ConnectivityListener,
		SocketListener {
	static final String TAG = ConnectionManager.class.getSimpleName();

	/**
	 * Singleton pattern : Singleton instance
	 */
	private static ConnectionManager instance = null;
	/**
	 * Application context from the first getInstance call; every later NetworkUtil and
	 * ConnectivityReceiver call uses it.
	 */
	private static Context appContext = null;

	/* ## Server Config. ## */
	public static final String[] hostsReal = { "203.0.113.1", "203.0.113.1" }; // 운영
	public static final int[] portsReal = { 13130, 13130 };
	public static final String[] hostsTest = { "203.0.113.2", "203.0.113.2" }; // 개발
	public static final int[] portsTest = { 16030, 13130 };
	public static final String[] hostsDev = { "203.0.113.3", "203.0.113.3" }; // local
	public static final int[] portsDev = { 16030, 13130 };

	/** The chart screens' requests go out over the current connection (drfn.chart.ui.DataSender.line). */
	static final ChartLine chartLine = new ChartLine();

	/**
	 * Null until the first connect and again after disconnect; ReceiveLoop keeps running only
	 * while this is non-null and its socket reports connected.
	 */
	SocketConnection connection = null;

	ResponseHandler listener;

	/**
	 * Monitor shared with ReceiveLoop: onData notifies on it after writing bytes, and the loop
	 * waits on it when packetBuffer has nothing new.
	 */
	Object lock = new Object();

	/**
	 * Last seen network type, 0 none, 1 mobile, 2 wifi, compared in onConnectivityChanged to spot
	 * a real change.
	 */
	private int networkType = 0;

	private DaemonThread receiveThread = null;
	/**
	 * Written by onData from the socket side and read only by the ReceiveLoop thread.
	 */
	ByteQueue packetBuffer = null;

	/**
	 * Credentials kept from connect so onConnected can send the login again after every reconnect.
	 */
	private String loginId = null;
	private String loginPassword = null;
	private String loginToken = null;
	private String loginSecret = null;

	/** Singleton instance */
	private ConnectionManager() {
		initPacketBuffer();
	}

	/** Singleton instance destroy */
	public static synchronized void destroyInstance() {
		// disconnect already stops the receive thread when a connection exists; the extra
		// stopReceiveThread covers the case where connection is null.
		if (instance != null) {
			instance.disconnect();
			instance.stopReceiveThread();
		}
		instance = null;
		DebugLog.debugSocket2(TAG, "deleteInstance()");
	}

	/** Singleton pattern */
	public static ConnectionManager getInstance(Context context) {
		// Only the first call uses the context, so it must not be null then; later calls ignore
		// the argument.
		if (instance == null) {
			HomeRequestManager h = HomeRequestManager.getInstance();
			if (h != null) {
				h.markConnectTime();
				h.setLoading(false);
			}
			instance = new ConnectionManager();
			appContext = context.getApplicationContext();
			// Points the chart screens' outgoing line at this instance, so their requests go
			// through send.
			chartLine.connection = instance;
			DataSender.line = chartLine;
		}
		return instance;
	}

	private void initPacketBuffer() {
		packetBuffer = new ByteQueue();
	}

	// 0: none, 1: mobile, 2: wifi
	private int currentNetworkType() {
		int type = 0;
		// Wifi is checked first, so a device with both active reports 2.
		if (NetworkUtil.isWifiConnected(appContext)) {
			type = 2;
		} else if (NetworkUtil.isMobileConnected(appContext)) {
			type = 1;
		}
		return type;
	}

	@Override
	public void onError(int errCode, Object attachment) {
		DebugLog.errorSocket1(TAG, "onError_() err:" + errCode);
	}

	@Override
	public void onConnectivityChanged(Context context) {
		// Acts only when the type really changes, and reconnects only if the new type is not 0.
		// This calls SocketConnection.reconnect directly, so packetBuffer is not cleared the way
		// reconnect in this class clears it.
		if (networkType != currentNetworkType()) {
			networkType = currentNetworkType();
			if (networkType != 0) {

				if (connection != null)
					connection.reconnect();
			}
		}
	}

	public void setListener(ResponseHandler listener) {
		this.listener = listener;
	}

	@Override
	public void onConnected(Object attachment) {
		DebugLog.debugSocket2(TAG, "onConnect_() => Start LOGIN !");

		// Restarting the receive thread also empties packetBuffer, so bytes left from a previous
		// socket are not parsed with the new stream.
		startReceiveThread();

		RequestPacket requestPacket = new RequestPacket();
		requestPacket.setRequestType(3000);
		requestPacket.setTrParams(this.loginId, this.loginPassword, this.loginToken, this.loginSecret);

		send(requestPacket.buildPacket());
	}

	@Override
	public void onData(byte[] data) {
		if (packetBuffer != null) {
			// The write happens outside the lock; only the notify needs the monitor, and it wakes
			// ReceiveLoop if it is waiting.
			packetBuffer.write(data);
			synchronized (lock) {
				lock.notify();
			}
		}
	}

	/**
	 * Returns what SocketConnection.connect returns: true means an attempt was started or a socket
	 * is already open, not that login succeeded; the outcome arrives later through onConnected or
	 * onError.
	 */
	public synchronized boolean connect(String id, String password, String token, String secret) {

		boolean ret = false;

		loginId = id;
		loginPassword = password;
		loginToken = token;
		loginSecret = secret;

		networkType = currentNetworkType();

		if (connection == null) {
			connection = new SocketConnection(appContext);
			connection.setListener(this);
		}

		ConnectivityReceiver.getInstance(appContext).register();
		ConnectivityReceiver.getInstance(appContext).setListener(this);

		// An explicit address wins; it is split at the last colon, so a value ending in ":9000"
		// gives port 9000 and everything before that colon as the host. A missing colon or
		// non-numeric port throws here.
		if (UrlConstants.socketAddress() != null) {
			String address = UrlConstants.socketAddress();
			ret = connection.connect(address.substring(0, address.lastIndexOf(':')),
					Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
		} else if (ErrorMessages.socketServer == 1) {
			DebugLog.debugSocket2(TAG, "connect() => MCA_HOST_DEV");
			ret = connection.connect(ConnectionManager.hostsDev[1],
					ConnectionManager.portsDev[1]);
		} else if (ErrorMessages.socketServer == 2) {
			DebugLog.debugSocket2(TAG, "connect() => MCA_HOST_TEST");
			ret = connection.connect(ConnectionManager.hostsTest[0],
					ConnectionManager.portsTest[0]);
		} else {
			DebugLog.debugSocket2(TAG, "connect() => MCA_HOST_REAL");
			ret = connection.connect(ConnectionManager.hostsReal[0],
					ConnectionManager.portsReal[0]);
		}

		return ret;
	}

	public void send(byte[] packet) {
		if (connection != null) {
			connection.send(packet);
		}
	}

	public synchronized boolean isConnected() {
		if (connection != null) {
			return connection.isSocketConnected();
		}
		return false;
	}

	/**
	 * 소켓을 끊습니다.
	 */
	public synchronized void disconnect() {
		if (connection != null) {

			connection.disconnect();

			stopReceiveThread();
		}

		// Nulling the connection ends the ReceiveLoop loop condition, and the next connect builds
		// a fresh SocketConnection.
		connection = null;

		ConnectivityReceiver.getInstance(appContext).unregister();

		DebugLog.debugSocket2(TAG, "disconnect()");
	}

	/**
	 * 소켓을 다시 연결합니다. -> 패킷재전송X
	 */
	public synchronized boolean reconnect() {
		// Returns false without network or without a prior connect; true only means a new attempt
		// was started.
		if ((currentNetworkType() == 0)
				|| connection == null) {
			return false;
		}

		DebugLog.debugSocket2(TAG, "reconnect() => ## try reconnect ##");

		if (packetBuffer != null) {
			packetBuffer.clear();
		}

		connection.reconnect();
		return true;
	}

	public void startReceiveThread() {
		// Stopping first keeps a single loop reading packetBuffer.
		stopReceiveThread();
		// MCA
		receiveThread = new DaemonThread(new ReceiveLoop(this), "recvThread");
		receiveThread.start();
	}

	public void stopReceiveThread() {
		if (packetBuffer != null) {
			packetBuffer.clear();
		}
		if (receiveThread != null) {
			receiveThread.interrupt();
			receiveThread = null;
		}
	}

	@Override
	protected void finalize() {
		packetBuffer.clear();
	}
}
