/*
 * Any message refreshes, through the page builder, the detail of whichever page is current when
 * the message runs.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

	final StockPagerActivity owner;
	
	RefreshHandler(StockPagerActivity owner) {

		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		this.owner.pageBuilder.updateDetail(this.owner.currentPage);
	}
}
