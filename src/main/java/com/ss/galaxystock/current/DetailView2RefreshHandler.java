package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class DetailView2RefreshHandler extends Handler {
	final CurrentDetailView2 detailView;
	
	DetailView2RefreshHandler(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Every message redraws the chart layout of the detail view.
		detailView.refreshLayout();
	}
}
