/*
 * While rollingMode is on, each what-0 message reloads the current page's item and posts the next
 * what-0 after rollIntervalMs, forming a repeating loop.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

class RollHandler extends Handler {

	final StockPagerActivity owner;
	
	RollHandler(StockPagerActivity owner) {

		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {		
		
		// 롤링
		case 0:
			// Turning rollingMode off ends the loop at the next tick, because nothing is
			// re-posted.
			if(this.owner.rollingMode) {
				this.owner.pageBuilder.reloadItem(this.owner.currentPage);	
				this.owner.rollHandler.sendMessageDelayed(this.owner.rollHandler.obtainMessage(0), this.owner.rollIntervalMs);
			}
			break;
			
		default:
			break;
		}
	}
}
