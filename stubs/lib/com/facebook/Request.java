/*
 * Stand-in for the Facebook Android SDK 3.x (com.facebook.Request), which no registry serves.
 * There is no Facebook service here: a request is never sent, and executeAsync() hands the
 * callback, on the main thread, a Response whose error says so.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	/**
	 * Returns nothing, where the SDK returns a RequestAsyncTask; the parameters are never read.
	 */
	public void executeAsync() {
		final Response response = new Response(new IllegalStateException(
				"Facebook is not available: " + httpMethod + " " + graphPath + " not sent"
						+ (session != null && session.isOpened() ? "" : " (session not open)")));
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onCompleted(response);
				}
			});
		}
	}
}
