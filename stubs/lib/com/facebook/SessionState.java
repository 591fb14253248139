/*
 * Stand-in for the Facebook Android SDK 3.x (com.facebook.SessionState), which no registry
 * serves. CREATED_TOKEN_LOADED is the state the app checks; CREATED and CLOSED_LOGIN_FAILED are
 * the states the stand-in Session goes through (it is never opened).
 */
package com.facebook;

public enum SessionState {
	/**
	 * The SDK's enum also has OPENING, OPENED, OPENED_TOKEN_UPDATED and CLOSED.
	 */
	CREATED,
	CREATED_TOKEN_LOADED,
	CLOSED_LOGIN_FAILED
}
