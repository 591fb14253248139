/*
 * Handler that forwards each message to a WidgetLayoutMessageTask on the activity's UI thread; the
 * layout's context must be an Activity.
 */
package com.ss.galaxystock.homeMenu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class WidgetLayoutHandler extends Handler {
	
	final WidgetLayout layout;
	WidgetLayoutHandler(WidgetLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Activity activity = (Activity)layout.context;
		activity.runOnUiThread(
			new WidgetLayoutMessageTask(this, msg));
	}
}
