/*
 * Stand-in for GCM's client library broadcast receiver (com.google.android.gcm.GCMBroadcastReceiver,
 * gcm.jar), which no registry serves. The app's manifest declares it for the broadcasts GCM delivers
 * (com.google.android.c2dm.intent.RECEIVE and REGISTRATION); it hands each one on to the app's
 * GCMBaseIntentService, the package's GCMIntentService, which calls the app's callbacks.
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(intent);
		service.setClassName(context, getGCMIntentServiceClassName(context));
		// No wake lock is held for the service, unlike in the GCM library.
		context.startService(service);
	}

	/** The service the broadcasts go to: the app package's GCMIntentService. */
	protected String getGCMIntentServiceClassName(Context context) {
		return context.getPackageName() + ".GCMIntentService";
	}
}
