/*
 * Handler that calls the presenter's resetItems for every message, ignoring the message's what and
 * contents.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

class AicRefreshHandler extends Handler {
	final MyPageActivity presenter;
	
	AicRefreshHandler(MyPageActivity presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		presenter.resetItems();
	}
}
