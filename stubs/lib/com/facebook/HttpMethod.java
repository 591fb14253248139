/*
 * Stand-in for the Facebook Android SDK 3.x (com.facebook.HttpMethod), which no registry serves.
 * Only the member the app uses.
 */
package com.facebook;

public enum HttpMethod {
	/**
	 * The SDK enum also has GET and DELETE.
	 */
	POST
}
