/*
 * A message with what 0 dismisses the owner's title menu; any other what value is ignored.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

class PageTimerHandler extends Handler {
	
	final CoreBasePage owner;
	
	PageTimerHandler(CoreBasePage owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		
		// 팝업 닫기
		case 0:
			owner.titleMenu.dismiss();
			break;
		}
	}
}
