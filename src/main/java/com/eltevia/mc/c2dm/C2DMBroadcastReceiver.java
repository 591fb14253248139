/*
 * Handles push broadcasts. A registration broadcast stores the delivered registration id through
 * RegistrationStore. A receive broadcast turns its five string extras into a status-bar
 * notification; tapping it opens PushPopupActivity with those strings as the "PUSH" array.
 * createNotificationId picks a random request code for the PendingIntent and also leaves it in the
 * notificationId field, which sendNotification then reads as the notification id, so the
 * PendingIntent must be built before notify is called. The retry broadcast is accepted but does
 * nothing.
 */
package com.eltevia.mc.c2dm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.DebugLog;

import java.util.Date;
import java.util.Random;

public class C2DMBroadcastReceiver extends BroadcastReceiver {
	
	public static final String className = C2DMBroadcastReceiver.class.getSimpleName();
	
	/**
	 * Last id drawn by createNotificationId; the same value serves as the PendingIntent request
	 * code and as the id passed to notify.
	 */
	int notificationId;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		log("onReceive");
		
		DebugLog.logTab("intent.getAction():" +intent.getAction());
		
		if ( intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION") ) {
		    String gcmKey = intent.getStringExtra("registration_id");
		  
		    RegistrationStore.saveRegistrationId(context, gcmKey);
			DebugLog.logTab("registration_id:" + gcmKey);
		}
		else if ( intent.getAction().equals("com.ss.gcm.RECEIVE") ) {
			
		    String title = intent.getExtras().getString("title");
		    String msg = intent.getExtras().getString("msg");
		    String actid = intent.getExtras().getString("actid");
		    String scode = intent.getExtras().getString("scode");
		    String sname = intent.getExtras().getString("sname");

		    DebugLog.logTab("title:" + title);
		    DebugLog.logTab("msg:" + msg);
		    DebugLog.logTab("actid:" + actid);
		    DebugLog.logTab("scode:" + scode);
		    DebugLog.logTab("sname:" + sname);
		    // The receiving activity reads this array by position, so reordering the elements
		    // changes which value it treats as the popup code.
		    sendNotification(context, title, msg, new String[] { title, msg, actid, scode, sname });
		}
		else if ( intent.getAction().equals("com.google.android.c2dm.intent.RETRY") ) {
		}
	  
	 }
	
	private PendingIntent createPendingIntent(final Context context, final String[] pushData) {
		log("pendingIntent");
		
		final Intent intent = new Intent(context, PushPopupActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("PUSH", pushData);
		
		// A fresh random request code together with FLAG_UPDATE_CURRENT normally gives each
		// notification its own PendingIntent with its own extras; the call also updates
		// notificationId as a side effect.
		return PendingIntent.getActivity(context, createNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	private void sendNotification(final Context context, final String tickerTitle, final String tickerText , final String[] pushData) {
		
		log("sendNotification");
		
		 NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	     Notification notification = new Notification();
	     
	     notification.icon =	R.drawable.ic_launcher;
	     notification.tickerText =	tickerText;
	     notification.when =	new Date().getTime();
	     notification.number =	0;
	     notification.defaults |=	Notification.DEFAULT_VIBRATE;
	     notification.flags |=	Notification.FLAG_AUTO_CANCEL;

	     // createPendingIntent runs as an argument here, before notify on the next line, so
	     // notificationId already holds the newly drawn value when notify reads it.
	     notification.setLatestEventInfo(context, tickerTitle, tickerText, createPendingIntent(context, pushData));
	     notificationManager.notify(notificationId, notification);
	}
	
	void log (String msg) {
		DebugLog.info(className + "::" + msg);
	}
	
	private int createNotificationId() {
		log("createNotificationId");
		// nextInt(1000000) yields 0 to 999999, so the id ranges from 1 to 1000000; a draw of 0,
		// for example, gives 1.
		notificationId = new Random().nextInt(1000000) + 1;
		
		return notificationId;
	}
}
