/*
 * Stand-in for GCM's client library (com.google.android.gcm, gcm.jar), which no registry serves.
 * Only the members the app calls: checkDevice, checkManifest, getRegistrationId, register.
 * There is no GCM service here: register() asks for nothing, so no registration id ever arrives
 * unless a REGISTRATION intent is delivered to the app's GCMBaseIntentService.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

public final class GCMRegistrar {

	static final String PREFERENCES = "com.google.android.gcm";
	static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/** The device can use GCM. Nothing to check without the service. */
	public static void checkDevice(Context context) {
	}

	/** The manifest declares what GCM needs. Nothing to check here. */
	public static void checkManifest(Context context) {
	}

	/** The stored registration id, or "" when there is none. */
	public static String getRegistrationId(Context context) {
		// The library also returns "" when the app version changed since the id was stored; no
		// version is kept here.
		return getPreferences(context).getString(PROPERTY_REG_ID, "");
	}

	/** Asks GCM for a registration id for the given senders; without the service nothing is sent. */
	public static void register(Context context, String... senderIds) {
	}

	static void setRegistrationId(Context context, String regId) {
		getPreferences(context).edit().putString(PROPERTY_REG_ID, regId).commit();
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
