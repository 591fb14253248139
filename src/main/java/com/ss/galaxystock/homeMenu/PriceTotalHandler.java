/*
 * Handler that, on any message, schedules a PriceTotalHandlerTask on the activity's UI thread; the
 * view's context must be an Activity.
 */
package com.ss.galaxystock.homeMenu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class PriceTotalHandler extends Handler
{
	final WidgetPriceTotalListView view;
	PriceTotalHandler(WidgetPriceTotalListView view) { this.view = view; }
	
	@Override
	public void handleMessage(Message msg) 
	{
		super.handleMessage(msg);	
		Activity activity = (Activity)view.context;
		activity.runOnUiThread(new PriceTotalHandlerTask(this));
	}
};
