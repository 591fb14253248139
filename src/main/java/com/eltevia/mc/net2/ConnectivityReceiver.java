/*
 * Keeps one shared broadcast receiver and forwards connectivity-change broadcasts to a single
 * ConnectivityListener. getInstance creates the receiver and stores the Context only on its first
 * call. register and unregister both use that stored Context. After unregister, the next
 * getInstance builds a new receiver with the Context it is given, and the listener must be set
 * again.
 */
package com.eltevia.mc.net2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.eltevia.mc.util.DebugLog;

/*
 * Monitor network connection use ConnectivityReceiver.
 */
public class ConnectivityReceiver extends BroadcastReceiver {


    private static ConnectivityReceiver instance 		= null;
    private static Context				appContext 		= null;
    private String 						tag 			= ConnectivityReceiver.class.getSimpleName();

    private ConnectivityListener 		listener 		= null;
    private IntentFilter 				intentFilter 	= new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);


    public ConnectivityReceiver() {
    }

    /**
     * Later calls return the existing instance and ignore their ctx argument.
     */
    public static ConnectivityReceiver getInstance(Context ctx) {
        if (instance == null) {
            instance = new ConnectivityReceiver();
            appContext = ctx;
        }
        return instance;
    }

    public void register() {

        try {
            // Unregistering first means repeated register calls leave only one registration. On
            // the first call this throws because nothing is registered yet, and the exception is
            // only logged.
            appContext.unregisterReceiver(instance);
        } catch (Exception e) {
            DebugLog.errorSocket1(tag, "unregisterReceiver failed.");
        }

        try {
            appContext.registerReceiver(instance, intentFilter);
        } catch (Exception e) {
            DebugLog.errorSocket1(tag, "registerReceiver failed.");
        }
    }


    public void setListener(ConnectivityListener l) {
        listener = l;
    }

    public void unregister() {
        try {
            appContext.unregisterReceiver(instance);
        } catch (Exception e) {
            DebugLog.errorSocket1(tag, "unregisterReceiver failed.");
        }
        // Clears the singleton, so the next getInstance creates a new receiver that has no
        // listener.
        instance = null;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // The filter already limits delivery to this action, so the check only matters if the
        // receiver is registered some other way.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (listener != null) {
                listener.onConnectivityChanged(context);
            }
        }
    }


}
