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
		
		// Updates the title of whatever page is current when the message runs.
		this.owner.pageBuilder.updateTitle(this.owner.currentPage);
	}
}
