/*
 * Handler that, on any message, refreshes the ExchangeListView adapter and checks the first row,
 * so the redraw runs on the handler's thread.
 */
package com.ss.galaxystock.component.view;

import android.os.Handler;
import android.os.Message;

class ExchangeHandler extends Handler {
	final ExchangeListView listView;
	
	ExchangeHandler(ExchangeListView listView) {
		this.listView = listView;
	}

	@Override
	public void handleMessage(Message msg) {
		listView.adapter.notifyDataSetChanged();
		listView.setItemChecked(0, true);
	}
}
