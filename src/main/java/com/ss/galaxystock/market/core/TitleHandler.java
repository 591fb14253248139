package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

class TitleHandler extends Handler {

	final StockPagerActivity owner;
	
	TitleHandler(StockPagerActivity owner) {

		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		// Hands the chart that came back (setGroupInfo) to whatever page is current when the message runs.
		this.owner.pageBuilder.updateChart(this.owner.currentPage);
	}
}
