/*
 * Handler that, on any message, refreshes the stock list and marks its first row as checked.
 */
package com.ss.galaxystock.component.view;

import android.os.Handler;
import android.os.Message;

class StocksRefreshHandler extends Handler {
	final StocksListView listView;
	
	StocksRefreshHandler(StocksListView listview) {
		listView = listview;
	}

	@Override
	public void handleMessage(Message msg) {
		listView.adapter.notifyDataSetChanged();
		listView.setItemChecked(0, true);
	}
}
