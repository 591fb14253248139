/*
 * Moves a list refresh onto the UI thread: any message it receives makes the list view's Activity
 * run a ListRefreshRunnable.
 */
package com.ss.galaxystock.market.capitalization;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class ListRefreshHandler
extends Handler {
	final MarketCapListView listView;
	
	ListRefreshHandler(final MarketCapListView l) {
		super();
		this.listView = l;
	}
	
	@Override
	public void handleMessage(final Message message) {
		((Activity)this.listView.context).runOnUiThread(new ListRefreshRunnable(this));
	}
}
