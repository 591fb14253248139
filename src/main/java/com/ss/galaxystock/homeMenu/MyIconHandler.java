/*
 * Handler that, on any message, schedules a MyIconHandlerTask on the activity's UI thread; the
 * view's context must be an Activity or the cast fails.
 */
package com.ss.galaxystock.homeMenu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class MyIconHandler extends Handler 
{
	final WidgetMyIconListView view;
	
	MyIconHandler(WidgetMyIconListView view) {
		this.view = view;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);	
		Activity activity = (Activity)view.context;
		activity.runOnUiThread(new MyIconHandlerTask(this));
	}
};
