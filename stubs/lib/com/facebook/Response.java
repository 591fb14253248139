/*
 * Stand-in for the Facebook Android SDK 3.x (com.facebook.Response), which no registry serves.
 * The app only asks whether the request failed (getError() != null).
 */
package com.facebook;

/**
 * Only getError exists here; the SDK's Response also carries the returned graph object.
 */
public class Response {
	private final Exception error;

	Response(Exception error) {
		this.error = error;
	}

	/** Why the request failed, or null when it succeeded. */
	public Exception getError() {
		return error;
	}
}
