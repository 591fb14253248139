/*
 * Handler that, on any message, posts an adapter refresh for its list view onto the UI thread of
 * the view's context Activity.
 */
package com.ss.galaxystock.portpolio;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class ListMessageHandler extends Handler {
	
	final PortpolioListView listView;
	
	ListMessageHandler(PortpolioListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public void handleMessage(Message message) {
		((Activity) this.listView.context).runOnUiThread(new NotifyDataSetChangedTask(this));
	}
}
