/*
 * Any message refreshes, through the page builder, the list of whichever page is current when the
 * message runs.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

	final StockPagerActivity owner;
	
	ScrollHandler(StockPagerActivity owner) {

		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		this.owner.pageBuilder.updateList(this.owner.currentPage);
	}
}
