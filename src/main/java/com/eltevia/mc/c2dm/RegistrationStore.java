/*
 * Keeps the push registration id in a private SharedPreferences file under a single key. The
 * receiver writes it on registration, and getRegistrationId reads it back, returning an empty
 * string when nothing has been saved yet.
 */
package com.eltevia.mc.c2dm;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltevia.mc.util.DebugLog;

public class RegistrationStore {
	
	public static final String className = RegistrationStore.class.getSimpleName();
	
	public static String getRegistrationId(Context context) {
		log("getRegistrationId");
		
		SharedPreferences sp = context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE);
		String  registrationId   = sp.getString("dm_registration", "");
		return registrationId;
	}
	
	static void saveRegistrationId(Context context, String registrationId) {
		log("setRegistrationId");
		
		SharedPreferences sp = context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("dm_registration", registrationId);
		// commit writes synchronously, so the value is stored before the broadcast handler
		// returns.
		editor.commit();
	}	
	
	static void log (String msg) {
		DebugLog.info(className + "::" + msg);
	}
}
