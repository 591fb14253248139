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
		// Every message resets the chart selection to period 0.
		detailView.selectChart(0);
	}
}
