/*
 * Stand-in for android.net.http.AndroidHttpClient (removed from the Android SDK in API 23, not
 * served by any registry). Only what the app calls: newInstance(String) and close(). The work is
 * handed on to the real Apache httpclient (DefaultHttpClient).
 */
package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

public final class AndroidHttpClient extends DefaultHttpClient {

	private AndroidHttpClient() {
		super();
	}

	/** A client that sends the given User-Agent. */
	public static AndroidHttpClient newInstance(String userAgent) {
		AndroidHttpClient client = new AndroidHttpClient();
		// Only the User-Agent is set here; the platform class also sets timeouts and turns off
		// redirects.
		HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
		return client;
	}

	/** Releases the connections of this client. */
	public void close() {
		getConnectionManager().shutdown();
	}
}
