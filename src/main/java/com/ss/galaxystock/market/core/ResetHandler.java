/*
 * On any message, selects item 0, requests data, and only then clears the owner's firstLoad flag.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

class ResetHandler extends Handler {
	final MyPageActivity owner;

	ResetHandler(MyPageActivity owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		this.owner.selectItem(0);
		this.owner.requestData();
		this.owner.firstLoad = false;
	}
}
