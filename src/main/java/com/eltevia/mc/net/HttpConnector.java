/*
 * Sends one XML body as an HTTP POST and returns the whole response, buffered in memory, in a
 * StreamResult. One shared instance comes from owner(). request keeps no state between calls: each
 * call opens, uses and disconnects its own connection, so calls do not depend on order.
 */
package com.eltevia.mc.net;

import com.eltevia.mc.util.DebugLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 서버 HTTP 연결 클래스.
 * 요청 XML을 POST 본문으로 보내고, 응답 본문과 HTTP 상태 코드를 StreamResult에 담는다
 * (StreamResult의 length가 HTTP 상태 코드이며, NetworkTask가 200과 비교한다).
 */
public class HttpConnector {
	private static final String TAG = HttpConnector.class.getSimpleName();

	private static final int CONNECT_TIMEOUT = 30000;
	private static final int READ_TIMEOUT = 30000;

	private static HttpConnector instance = null;

	protected HttpConnector() {}

	/**
	 * Synchronized so that two first callers cannot each build their own instance.
	 */
	public static synchronized HttpConnector owner() {
		if (instance == null) {
			instance = new HttpConnector();
		}
		return instance;
	}

	/**
	 * url에 xml을 POST한다. 연결이나 읽기가 실패하면 null.
	 */
	public StreamResult request(String url, String xml) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");

			// A null xml is sent as an empty body, so the request still goes out with a length of
			// 0.
			byte[] body = (xml == null ? "" : xml).getBytes("UTF-8");
			// The byte count is used, not the character count, so multi-byte UTF-8 text gets the
			// right length. Fixed-length mode also stops the connection from buffering the body
			// itself.
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}

			int status = connection.getResponseCode();
			// For 4xx and 5xx the body comes from the error stream, because getInputStream throws
			// for those codes. getErrorStream can return null, and then the result holds an empty
			// stream.
			InputStream in = (status >= 400) ? connection.getErrorStream() : connection.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			if (in != null) {
				try {
					byte[] chunk = new byte[8192];
					int read;
					while ((read = in.read(chunk)) != -1) {
						buffer.write(chunk, 0, read);
					}
				} finally {
					in.close();
				}
			}

			StreamResult result = new StreamResult();
			result.setStream(new ByteArrayInputStream(buffer.toByteArray()));
			result.setLength(status);
			return result;
		} catch (IOException e) {
			DebugLog.debugTagged(TAG, "request failed: " + url + " " + e);
			// Null means the connection or the read failed. An HTTP error status is not a failure
			// here and still returns a result.
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
