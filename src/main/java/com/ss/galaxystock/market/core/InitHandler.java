/*
 * A message with what 0 makes the owner activity show its option popup; any other what value is
 * ignored.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

class InitHandler extends Handler {

	final StockPagerActivity owner;
	
	InitHandler(StockPagerActivity owner) {

		this.owner = owner;		
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		
		case 0:
			this.owner.showOptionPopup();
			break;
		}
	}
}
