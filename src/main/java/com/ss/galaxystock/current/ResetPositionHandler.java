package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class ResetPositionHandler extends Handler {
	final CurrentDetailView2 detailView;
	
	ResetPositionHandler(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Every message resets the selection to the first item.
		detailView.setSelectedIndex(0);
	}
}
