/*
 * Callback that receives the Context of each connectivity-change broadcast.
 */
package com.eltevia.mc.net2;

import android.content.Context;

/**
 *
 * Network changed listener.
 *
 */
public interface ConnectivityListener {
	
	
	public void onConnectivityChanged(Context context);

	
}
