/*
 * On any message, regardless of its what or payload, asks the owner to update its search label.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

class RefreshHandler2 extends Handler {
	final MyPageActivity owner;

	RefreshHandler2(MyPageActivity owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		this.owner.updateSearchLabel();
	}
}
