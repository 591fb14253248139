/*
 * Stand-in for the Facebook Android SDK 3.x (com.facebook.Session), which no registry serves.
 * Only the members the app calls. There is no Facebook sign-in here: a session is created,
 * saved and restored, but never opened; opening it fails at once (CLOSED_LOGIN_FAILED) and the
 * status callback is told so.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Session {

	private static final String SAVE_SESSION_KEY = "com.facebook.sdk.Session.saveSessionKey";

	private static Session activeSession = null;

	private SessionState state;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}

		/**
		 * The permissions are dropped here, whereas the SDK's OpenRequest keeps them for the login
		 * it asks for.
		 */
		public OpenRequest setPermissions(String... permissions) {
			return this;
		}
	}

	public Session(Context context) {
		this.state = SessionState.CREATED;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/** The session saved in the bundle by saveSession, or null. The token cache is not used. */
	public static Session restoreSession(Context context, Object tokenCachingStrategy, StatusCallback callback, Bundle bundle) {
		if (bundle == null || !bundle.containsKey(SAVE_SESSION_KEY)) {
			return null;
		}
		// The callback is dropped, unlike the SDK, which adds it to the restored session.
		Session session = new Session(context);
		session.state = SessionState.valueOf(bundle.getString(SAVE_SESSION_KEY));
		return session;
	}

	public static void saveSession(Session session, Bundle bundle) {
		if (session != null && bundle != null) {
			bundle.putString(SAVE_SESSION_KEY, session.state.name());
		}
	}

	/** Opens a new active session for publishing; it fails like any other here. */
	public static Session openActiveSessionForPublish(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		session.open(callback);
		return session;
	}

	public void openForRead(OpenRequest request) {
		open(request == null ? null : request.callback);
	}

	public void openForPublish(OpenRequest request) {
		open(request == null ? null : request.callback);
	}

	private void open(StatusCallback callback) {
		state = SessionState.CLOSED_LOGIN_FAILED;
		if (callback != null) {
			callback.call(this, state, new IllegalStateException("Facebook sign-in is not available"));
		}
	}

	/** No sign-in activity is ever started, so there is no result to take. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		// Always false here; in the SDK it is true in the OPENED and OPENED_TOKEN_UPDATED states.
		return false;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED_LOGIN_FAILED;
	}
}
